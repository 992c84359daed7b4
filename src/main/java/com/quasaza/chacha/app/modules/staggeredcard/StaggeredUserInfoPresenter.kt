/*
 * Handles the profile screen's tracking and prepares data for gifting. It caches the current
 * `OldUser` from `CurrentUserHelper`, holding the activity, view, source and profile user given by
 * attach. Every asynchronous continuation first checks that the activity is alive and the view is
 * still attached. `onDestroy` clears the view so that later callbacks stop.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.app.Activity
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.CombinedConversationWrapper
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.exts.trackEvent
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.util.ActivityUtil
import org.slf4j.LoggerFactory

class StaggeredUserInfoPresenter : StaggeredUserInfoContract.Presenter {
    private val logger = LoggerFactory.getLogger(StaggeredUserInfoPresenter::class.java)

    private var oldUser: OldUser? = null
    private var conversation: CombinedConversationWrapper? = null
    private var from: String = ""
    private var activity: Activity? = null
    private var view: StaggeredUserInfoContract.View? = null
    private var userInfo: UserInfo? = null

    /**
     * Must be called before any callback needs shouldSkip to pass, since activity and view start
     * as null.
     */
    fun attach(activity: Activity, view: StaggeredUserInfoContract.View,from: String,userInfo: UserInfo?) {
        this.activity = activity
        this.view = view
        this.from = from
        this.userInfo = userInfo
    }

    /**
     * True once the activity is destroyed or onDestroy has cleared the view.
     */
    private fun shouldSkip(): Boolean {
        return ActivityUtil.isDestroyed(activity) || view == null
    }

    fun loadCurrentUser() {
        fetchCurrentUser(null)
    }

    fun sendLikeClick(like: Boolean) {
        // The "source" value is the entry source passed to attach, or an empty string before
        // attach.
        trackEvent("PROFILE_CLICK", "action", if (like) "like" else "dislike", "source", from)
    }

    fun sendGift() {
        initConversation {
        }
    }

    /**
     * The user is stored even when skipping; only the optional continuation is guarded.
     * loadCurrentUser passes null, so it only fills the cache.
     */
    private fun fetchCurrentUser(c: (() -> Unit)?) {
        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(user: OldUser) {
                oldUser = user
                if (shouldSkip()) return
                c?.invoke()
            }
        })
    }

    /**
     * Tries the cached conversation first (only with a non-null callback), then the cached user,
     * and otherwise fetches the user and binds afterwards.
     */
    private fun initConversation(callback: ((CombinedConversationWrapper) -> Unit)?) {
        conversation?.let {
            if (shouldSkip()) {
                return
            }
            if (callback != null) {
                callback(it)
                return
            }
        }
        oldUser?.let {
            if (shouldSkip()) return
            if (userInfo == null ) {
                return
            }
            bindConversation(it, callback)
            return
        }
        fetchCurrentUser {
            // The non-null assertion relies on onFetched assigning oldUser before invoking the
            // continuation.
            bindConversation(oldUser!!, callback)
        }
    }

    private fun bindConversation(
            user: OldUser,
            function: ((CombinedConversationWrapper) -> Unit)?
    ) {
        if (userInfo == null ) {
            return
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        view = null
    }
}
