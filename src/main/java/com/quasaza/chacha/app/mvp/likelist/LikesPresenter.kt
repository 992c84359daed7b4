/*
 * Backs a screen listing users who liked the current user, and lets the current user like them
 * back. loadLikes first makes sure currentUser is cached through CurrentUserHelper.
 * requestLikesPage then fetches one page of user ids, turns them into UserInfo objects through
 * GetOtherInformationHelper and passes them to the view. currentUser supplies the token for every
 * request, and nextToken is the paging cursor kept between calls. Callbacks arrive asynchronously,
 * so each one checks isViewDestroyed before it touches the view.
 */
package com.quasaza.chacha.app.mvp.likelist

import android.app.Activity
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.enums.LikeStatus
import com.quasaza.chacha.app.data.request.LikeRequest
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.data.response.LikeResponse
import com.quasaza.chacha.app.helper.ConversationHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.GetOtherInformationHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.likelist.data.LikeListReq
import com.quasaza.chacha.app.mvp.likelist.data.LikeListResp
import com.quasaza.chacha.app.mvp.likelist.model.LikeCountHelper
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.statistics.EventParamUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikesPresenter(mView: LikesContract.IView, mActivity: Activity) : LikesContract.Presenter {
    /**
     * Paging cursor from the last page served; while it is 0 or less, a non-refresh load shows the
     * empty state and makes no call.
     */
    private var nextToken: Long = 0
    private val logger = LoggerFactory.getLogger(LikesPresenter::class.java)

    val view: LikesContract.IView = mView
    private val activity = mActivity

    /**
     * Cached user whose token signs each request; while null, onLikeUser does nothing and
     * loadLikes fetches it first. It is internal so UnlockLikesCallback can read and update it.
     */
    internal var currentUser: OldUser? = null

    /**
     * Sends a like for userInfo, then passes the status the server returns to userInfo, the view
     * and ConversationHelper; if the call fails, it restores the earlier status and reports false
     * to the view.
     */
    override fun onLikeUser(userInfo: UserInfo) {
        if (currentUser == null) {
            return
        }
        // Captured before the call so onFailure can put userInfo back to this status.
        val originLikeState = userInfo.likeStatus
        val request = LikeRequest(userInfo.id, currentUser!!.token)
        request.source = LikeRequest.LikeSource.likeme
        ApiEndpointClient.getApiService().wallLike(request)
            .enqueue(object : Callback<HttpResponse<LikeResponse>> {
                override fun onFailure(call: Call<HttpResponse<LikeResponse>>, t: Throwable) {
                    logger.error("onFailure", t)
                    if (isViewDestroyed) {
                        return
                    }
                    userInfo.likeStatus = originLikeState
                    view.updateUserLikeState(userInfo, false)
                }

                override fun onResponse(
                    call: Call<HttpResponse<LikeResponse>>,
                    response: Response<HttpResponse<LikeResponse>>
                ) {
                    val likeStatus = response.body()?.data?.likeStatus
                    // Tracked before the destroyed check, so the event is recorded even if the
                    // Activity is gone when the response arrives.
                    if (likeStatus == LikeStatus.multiLike) {
                        StatisticUtils.create("PROFILE_LIKE_CLICK")
                            .addParam("source", "like_me")
                            .addParam("receiver_id", userInfo.id.toString())
                            .addParam("receiver_gender", EventParamUtil.getGender(userInfo.convertMatchUser()))
                            .addParam("receiver_app", userInfo.appName)
                            .track()
                    }

                    if (isViewDestroyed) {
                        return
                    }
                    // A response that is not successful leaves userInfo and the view untouched,
                    // whereas onFailure restores the status.
                    if (HttpRequestUtil.isSuccessful(response)) {
                        response.body()?.let { body ->
                            body.data?.likeStatus?.let {
                                userInfo.likeStatus = it
                                view.updateUserLikeState(userInfo, true)
                                ConversationHelper.getInstance().updateLikeStatus(request.targetUid, it)
                            }
                        }
                    }
                }
            })
    }

    /**
     * With no cached user, the page request waits until fetchCurrentUser delivers one.
     */
    override fun loadLikes(refresh: Boolean) {
        if (currentUser == null) {
            fetchCurrentUser { requestLikesPage(refresh) }
            return
        }
        requestLikesPage(refresh)
    }

    /**
     * Stores the user and runs callback only if the Activity is still usable; otherwise both are
     * skipped and currentUser stays null.
     */
    private fun fetchCurrentUser(callback: (() -> Unit)?) {
        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser) {
                if (isViewDestroyed) {
                    return
                }
                currentUser = oldUser
                callback?.invoke()
            }
        })
    }

    private fun requestLikesPage(refresh: Boolean) {
        // A load-more with no positive cursor has no next page to ask for, so the view gets the
        // empty state without a network call.
        if (!refresh && nextToken <= 0) {
            view.showEmptyState(refresh)
            return
        }
        // With no cached user, nothing is requested and the view is not notified.
        if (currentUser != null) {
            val req = LikeListReq(0L)
            req.token = currentUser!!.token
            // A refresh keeps the cursor LikeListReq starts with; a load-more with nextToken 42
            // sends 42.
            if (!refresh) {
                req.nextToken = nextToken
            }

            ApiEndpointClient.getApiService().getLikesList(req)
                .enqueue(object : Callback<HttpResponse<LikeListResp>> {
                    override fun onResponse(
                        call: Call<HttpResponse<LikeListResp>>,
                        response: Response<HttpResponse<LikeListResp>>
                    ) {
                        if (isViewDestroyed) {
                            return
                        }
                        if (HttpRequestUtil.isSuccessful(response)) {
                            val resp = response.body()?.data!!
                            if (isViewDestroyed) {
                                return
                            }
                            // Male users whose likes list is still locked
                            val unlocked = currentUser != null
                                    && currentUser!!.isMale
                                    && LikeCountHelper.observeIsUnlock().value == false
                            // The flag above is true only for a male user while LikeCountHelper
                            // reports false. An empty or missing id list goes to showUsers with
                            // null users, not to showEmptyState, and leaves nextToken unchanged.
                            if (resp.ids == null || resp.ids.isEmpty()) {
                                view.showUsers(unlocked, null, refresh, false)
                                return
                            }

                            GetOtherInformationHelper.getInstance()
                                .getOtherUsers(resp.ids.toList(),
                                    object : BaseGetObjectCallback<List<UserInfo>> {
                                        override fun onFetched(userInfos: List<UserInfo>?) {
                                            // Non-refresh requests always carry a positive cursor,
                                            // so the start id is saved only on refresh; it is
                                            // saved even if the view is already gone.
                                            if (req.nextToken <= 0) {
                                                LikeCountHelper.saveNewStartId(resp.startId)
                                            }
                                            if (isViewDestroyed) {
                                                return
                                            }
                                            // The cursor moves only after user details arrive; a
                                            // next token of 57 tells showUsers more pages exist,
                                            // while 0 marks the last page.
                                            nextToken = resp.nextToken
                                            if (userInfos != null) {
                                                view.showUsers(
                                                    unlocked,
                                                    userInfos,
                                                    refresh,
                                                    nextToken > 0
                                                )
                                            } else {
                                                view.showEmptyState(refresh)
                                            }
                                        }

                                        override fun onError(message: String?) {
                                            if (isViewDestroyed) {
                                                return
                                            }
                                            view.showEmptyState(refresh)
                                        }
                                    })
                        } else {
                            view.showEmptyState(refresh)
                        }
                    }

                    override fun onFailure(call: Call<HttpResponse<LikeListResp>>, t: Throwable) {
                        if (isViewDestroyed) {
                            return
                        }
                        view.showEmptyState(refresh)
                    }
                })
        }
    }

    /**
     * True when ActivityUtil reports the Activity unavailable; every callback here checks it
     * before touching the view.
     */
    private val isActivityDestroyed: Boolean
        get() = ActivityUtil.isActivityUnavailable(activity)

    /**
     * Internal so UnlockLikesCallback can apply the same guard.
     */
    internal val isViewDestroyed: Boolean
        get() = isActivityDestroyed
}
