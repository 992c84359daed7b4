/*
 * Pairs the likes screen's view and presenter: the presenter loads pages (refresh or append) and
 * updates like status, and the view receives pages, failures and multi-like events.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl

import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BasePresenter
import com.quasaza.chacha.app.mvp.common.BaseView

interface LikesForGirlContract {
    interface View : BaseView<Presenter> {
        fun onUsersLoaded(users: MutableList<UserInfo>?, refresh: Boolean, hasMore: Boolean)
        fun onLoadFailed(refresh: Boolean)
        /**
         * The activity names the second argument refresh and opens the new-friend dialog only when
         * it is true.
         */
        fun onMultiLikeReceived(userInfo: UserInfo, isMatch: Boolean)
    }

    interface Presenter : BasePresenter {
        fun loadLikes(refresh: Boolean)
        fun updateLikeStatus(userInfo: UserInfo)
    }
}
