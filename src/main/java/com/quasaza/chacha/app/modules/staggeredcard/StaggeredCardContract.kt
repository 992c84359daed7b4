/*
 * Defines the view and presenter pair for the staggered card list. Once attached to an activity
 * and view, the presenter loads pages of cards. It passes results, load errors and online-status
 * changes of contacts back to the view, with a refresh flag telling a reload from a further page.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.app.Activity
import com.quasaza.chacha.app.modules.staggeredcard.data.FetchStaggeredCardListResp
import com.quasaza.chacha.app.mvp.common.BasePresenter
import com.quasaza.chacha.app.mvp.common.BaseView

interface StaggeredCardContract {
    interface View : BaseView<Presenter> {

        fun showStaggeredCardList(resp: FetchStaggeredCardListResp, refresh: Boolean)

        fun showLoadError(refresh: Boolean)

        fun updateOnlineStatus(imUid: String, isOnline: Boolean)

        fun updateOnlineStatuses(imUids: MutableList<String>)
    }

    interface Presenter : BasePresenter {
        fun attachView(activity: Activity?, view: View)

        fun fetchStaggeredCardList(refresh: Boolean)
    }
}
