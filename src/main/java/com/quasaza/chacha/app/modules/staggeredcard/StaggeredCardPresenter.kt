/*
 * Loads the staggered card list for the view and relays online status. onCreate fetches the
 * current user and registers an online listener, which onDestroy removes. attachView supplies the
 * activity and view that each async callback checks before touching the view.
 * fetchStaggeredCardList waits for the user when none is cached. It then posts a request with the
 * user's token, a refresh flag and the helper's filter data, shows the result and subscribes to
 * the online status of each card's mbxUid.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.app.Activity
import androidx.collection.ArraySet
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.IMManageHelper
import com.quasaza.chacha.app.listener.OnlineStatusHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.FetchStaggeredCardListReq
import com.quasaza.chacha.app.modules.staggeredcard.data.FetchStaggeredCardListResp
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaggeredCardPresenter : StaggeredCardContract.Presenter {

    private val logger = LoggerFactory.getLogger(StaggeredCardPresenter::class.java)
    private var activity: Activity? = null
    private var view: StaggeredCardContract.View? = null
    private var user: OldUser? = null

    /**
     * True once the activity is destroyed or no view is attached; async callbacks return early on
     * it, so late results are dropped.
     */
    private val isViewUnavailable: Boolean
        get() {
            return ActivityUtil.isActivityDestroyed(activity) || view == null
        }

    /**
     * Both callbacks forward to the view only while it is available.
     */
    private var onlineListener: OnlineStatusHelper.OnlineListener = object : OnlineStatusHelper.OnlineListener {
        override fun onNotifyOnline(imUid: String, isOnline: Boolean) {
            if (isViewUnavailable) {
                return
            }

            view?.apply {
                updateOnlineStatus(imUid, isOnline)
            }
        }

        override fun onNotifySyncedOnline(imUids: MutableList<String>) {
            if (isViewUnavailable) {
                return
            }
            view?.apply {
                updateOnlineStatuses(imUids)
            }
        }
    }

    override fun onCreate() {
        fetchCurrentUser()
        IMManageHelper.getInstance().addOnlineListener(onlineListener)
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        IMManageHelper.getInstance().removeOnlineListener(onlineListener)
    }

    override fun attachView(activity: Activity?, view: StaggeredCardContract.View) {
        this.activity = activity
        this.view = view
    }

    override fun fetchStaggeredCardList(refresh: Boolean) {
        // With no cached user, the request is deferred until the user arrives.
        if (user == null) {
            fetchCurrentUser{
                requestCardList(refresh)
            }
            return
        }

        requestCardList(refresh)
    }

    private fun fetchCurrentUser(callback: (() -> Unit)? = null) {
        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser) {
                // Returning here leaves user null and skips the callback, so the next
                // fetchStaggeredCardList fetches the user again.
                if (isViewUnavailable) {
                    return
                }

                user = oldUser

                callback?.invoke()
            }
        })
    }

    private fun requestCardList(refresh: Boolean) {
        // Nothing is sent while user is null.
        user?.let { user ->
            val body = FetchStaggeredCardListReq()
            body.token = user.token

            // The field is set to "1" only on refresh; otherwise it keeps the request's default.
            if (refresh) {
                body.refresh = "1"
            }
            val helper = StaggeredCardFilterHelper.getInstance()

            // The helper holds the filters the dialog last submitted, so each request uses that
            // choice.
            val cardFilterRequest = helper.data

            body.filters = cardFilterRequest

            ApiEndpointClient.getService().fetchStaggeredCardList(body).enqueue(object : Callback<HttpResponse<FetchStaggeredCardListResp>> {

                override fun onFailure(call: Call<HttpResponse<FetchStaggeredCardListResp>>, t: Throwable) {
                    if (isViewUnavailable) {
                        return
                    }
                    view?.apply {
                        showLoadError(refresh)
                    }
                }

                override fun onResponse(call: Call<HttpResponse<FetchStaggeredCardListResp>>, response: Response<HttpResponse<FetchStaggeredCardListResp>>) {
                    if (isViewUnavailable) {
                        return
                    }

                    if (HttpRequestUtil.isResponseSuccess(response)) {
                        // A successful response is expected to carry a body with data. The refresh
                        // flag is passed back unchanged, as it is for errors.
                        view?.showStaggeredCardList(response.body()!!.data!!, refresh)

                        if (!response.body()!!.data!!.list.isNullOrEmpty()) {
                            val imUids = mutableListOf<String>()
                            response.body()!!.data!!.list.forEach {
                                imUids.add(it.mbxUid)
                            }

                            // ArraySet drops duplicate uids, so each uid is subscribed once.
                            IMManageHelper.getInstance().subscribeOnlineStatus(ArraySet(imUids))
                        }
                    } else {
                        // A non-success response is shown the same way as a network failure.
                        view?.showLoadError(refresh)
                    }
                }
            })
        }
    }
}
