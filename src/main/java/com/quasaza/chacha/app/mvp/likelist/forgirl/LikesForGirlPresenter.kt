/*
 * Drives a paged list of users who liked the current user, and lets the current user like one of
 * them back. loadLikes first makes sure the current user has been fetched through
 * CurrentUserHelper, then fetchLikeList sends a list request with that user's token and, for later
 * pages, the stored cursor. The ids that come back are resolved to UserInfo through
 * GetOtherInformationHelper before the view is told. nextToken is shared state: each resolved page
 * overwrites it, and whether it is above zero decides if more pages exist. Every async callback
 * checks whether the activity has finished before it touches the view.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl

import android.app.Activity
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.enums.LikeStatus
import com.quasaza.chacha.app.data.request.LikeRequest
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.data.response.LikeResponse
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.FriendUserHelper
import com.quasaza.chacha.app.helper.GetOtherInformationHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.likelist.data.LikeListReq
import com.quasaza.chacha.app.mvp.likelist.data.LikeListResp
import com.quasaza.chacha.app.mvp.likelist.model.LikeCountHelper
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.business.UserRelationUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikesForGirlPresenter(mView: LikesForGirlContract.View, mActivity: Activity) :
    LikesForGirlContract.Presenter {

    val view: LikesForGirlContract.View = mView

    private val activity: Activity = mActivity

    private val logger: Logger = LoggerFactory.getLogger(LikesForGirlPresenter::class.java)

    /**
     * Stays null until loadCurrentUser succeeds, and until then updateLikeStatus is ignored.
     */
    private var currentUser: OldUser? = null

    /**
     * Paging cursor from the last resolved page; 0 or less means no further page, so a load-more
     * then fails at once.
     */
    private var nextToken: Long = 0L

    private fun isActivityFinished(): Boolean {
        return ActivityUtil.isActivityFinished(activity)
    }

    /**
     * When the user is not yet known, the list fetch runs inside the user callback, so nothing is
     * loaded if that callback never fires or the activity has finished by then.
     */
    override fun loadLikes(isRefresh: Boolean) {
        if (currentUser == null) {
            loadCurrentUser {
                fetchLikeList(isRefresh)
            }
        } else {
            fetchLikeList(isRefresh)
        }
    }

    private fun fetchLikeList(isRefresh: Boolean) {
        // For example, after a last page that returned nextToken 0, a load-more reports failure
        // without any network call.
        if (!isRefresh && nextToken <= 0L) {
            view.onLoadFailed(isRefresh)
            return
        }

        // If currentUser is null here, no request is sent and the view gets no callback.
        currentUser?.let { currentUser ->
            val req = LikeListReq(0L).apply {
                token = currentUser.token
            }

            if (!isRefresh) {
                req.nextToken = nextToken
            }
            ApiEndpointClient.getService().getLikesList(req)
                .enqueue(object : Callback<HttpResponse<LikeListResp>> {
                    override fun onFailure(
                        call: Call<HttpResponse<LikeListResp>>,
                        t: Throwable
                    ) {
                        if (isActivityFinished()) {
                            return
                        }
                        view.onLoadFailed(isRefresh)
                    }

                    override fun onResponse(
                        call: Call<HttpResponse<LikeListResp>>,
                        response: Response<HttpResponse<LikeListResp>>
                    ) {
                        if (isActivityFinished()) {
                            return
                        }

                        if (HttpRequestUtil.isSuccessful(response)) {
                            // A successful response is expected to carry data, and the !! throws
                            // if the body or its data is null.
                            val responseData = response.body()?.data!!
                            if (isActivityFinished()) {
                                return
                            }

                            val ids = responseData.ids
                            // An empty page reports no users and no further page, and nextToken
                            // keeps its previous value.
                            if (ids.isNullOrEmpty()) {
                                view.onUsersLoaded(null, isRefresh, false)
                            } else {
                                GetOtherInformationHelper.getInstance().getOtherUsers(ids.toList(), object : BaseGetObjectCallback<List<UserInfo>> {
                                    override fun onFetched(otherInformationList: List<UserInfo>?) {
                                        // The first page carries the id where new likes start
                                        if (req.nextToken <= 0L) {
                                            LikeCountHelper.saveNewStartId(responseData.startId)
                                        }

                                        // The start id is saved before this check, so it is stored
                                        // even if the screen has already closed.
                                        if (isActivityFinished()) {
                                            return
                                        }

                                        // The cursor advances only once the users are resolved,
                                        // and hasMore is nextToken > 0, so a nextToken of 0 marks
                                        // the end of the list.
                                        nextToken = responseData.nextToken
                                        if (otherInformationList != null) {
                                            view.onUsersLoaded(otherInformationList.toMutableList(), isRefresh, nextToken > 0L)
                                        } else {
                                            view.onLoadFailed(isRefresh)
                                        }
                                    }

                                    override fun onError(s: String?) {
                                        if (isActivityFinished()) {
                                            return
                                        }
                                        view.onLoadFailed(isRefresh)
                                    }
                                })
                            }
                        } else {
                            view.onLoadFailed(isRefresh)
                        }
                    }
                })
        }
    }

    /**
     * Only onFetched is handled here, so if the fetch fails currentUser stays null and
     * onUserLoaded never runs.
     */
    private fun loadCurrentUser(onUserLoaded: (() -> Unit)?) {
        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(user: OldUser) {
                if (isActivityFinished()) {
                    return
                }
                currentUser = user
                onUserLoaded?.invoke()
            }
        })
    }

    override fun updateLikeStatus(likesData: UserInfo) {
        // If no user is loaded yet, the like is dropped and the view is not notified.
        val currentUser = currentUser ?: return
        // Kept so the item can be reset to its old status if the request fails.
        val originalLikeStatus = likesData.likeStatus

        ApiEndpointClient.getService().wallLike(LikeRequest(likesData.id, currentUser.token).apply {
            source = LikeRequest.LikeSource.likeme }).enqueue(object : Callback<HttpResponse<LikeResponse>> {
                override fun onFailure(call: Call<HttpResponse<LikeResponse>>, t: Throwable) {
                    logger.error("onFailure", t)

                    if (isActivityFinished()) {
                        return
                    }
                    // Restores the status and reports failure with false.
                    likesData.likeStatus = originalLikeStatus
                    view.onMultiLikeReceived(likesData, false)
                }

                override fun onResponse(
                    call: Call<HttpResponse<LikeResponse>>,
                    response: Response<HttpResponse<LikeResponse>>
                ) {
                    // The friend record is written before the finished check, so a mutual like is
                    // stored even when the screen has closed.
                    if (response.body()?.data?.likeStatus == LikeStatus.multiLike) {
                        FriendUserHelper.getInstance().setFriendUser(likesData.convertMatchUser(), BaseSetObjectCallback.SimpleCallback<OldMatchUser>())
                    }

                    if (isActivityFinished()) {
                        return
                    }

                    // On a non-success response or a missing status, the view gets no callback and
                    // the item's status is left as it was.
                    if (HttpRequestUtil.isSuccessful(response)) {
                        response.body()?.data?.likeStatus?.let { newLikeStatus ->
                            likesData.likeStatus = newLikeStatus
                            view.onMultiLikeReceived(likesData, true)
                        }
                    }
                }
            })
    }
}
