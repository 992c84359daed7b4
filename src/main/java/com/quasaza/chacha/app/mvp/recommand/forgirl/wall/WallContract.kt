/*
 * Declares the presenter and view pair for the recommendation wall. The presenter is bound to an
 * activity and a view through attachView, and refresh drives loading. The view gets pages of
 * cards, load errors, the wall mode and maps of online status.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.wall

import android.app.Activity
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BasePresenter
import com.quasaza.chacha.app.mvp.common.BaseView
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecMode
import com.quasaza.chacha.app.util.online.OnLineStatus

interface WallContract {

    interface Presenter : BasePresenter {
        fun refresh(refreshType : Int, isClickRefresh : Boolean)
        fun attachView(activity: Activity?,view: View)
    }

    interface View : BaseView<Presenter> {
        fun showCards(cardList: List<UserInfo>?, nextTime: Long, page: Int, totalPage: Int)
        fun showLoadError()
        fun showWallMode(mode: RecMode)
        fun showOnlineStatus(onlineStatusMap: Map<String, @JvmSuppressWildcards OnLineStatus>)
    }
}
