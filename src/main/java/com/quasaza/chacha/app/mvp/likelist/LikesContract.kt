/*
 * Defines the view and presenter contract for a list of liked users: the presenter loads pages and
 * handles likes, and the view shows loading, users, like changes and the empty state.
 */
package com.quasaza.chacha.app.mvp.likelist

import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BasePresenter
import com.quasaza.chacha.app.mvp.common.BaseView

interface LikesContract {

    interface IView : BaseView<Presenter> {
        fun showLoading(isLoading: Boolean)
        fun showUsers(isRefresh: Boolean, data: List<UserInfo>?, enableLoadMore: Boolean, showEmpty: Boolean)
        fun updateUserLikeState(user: UserInfo, liked: Boolean)
        fun showEmptyState(show: Boolean)
    }

    interface Presenter : BasePresenter {
        fun loadLikes(isRefresh: Boolean)
        fun onLikeUser(user: UserInfo)
    }

}
