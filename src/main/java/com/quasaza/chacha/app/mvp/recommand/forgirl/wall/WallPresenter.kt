/*
 * Loads the recommendation wall's cards for the attached view. refresh first makes sure the
 * current user is loaded, which also sets the wall mode from the user's gender. It then either
 * replays ids cached in shared preferences or asks WallRefreshHelper for a new list and caches
 * that list. The ids are cut into pages of pageSize, and each page's user details are fetched with
 * their own callback, which reports its page index and the page count and subscribes those users
 * for online status. Each callback checks isDetached first, and onDestroy clears view and
 * activity, so late results are dropped.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.wall

import android.app.Activity
import android.text.TextUtils
import androidx.collection.ArraySet
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.GetOtherInformationHelper
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper
import com.quasaza.chacha.app.helper.WallFreeTimeHelper
import com.quasaza.chacha.app.helper.WallRefreshHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecMode
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper
import com.quasaza.chacha.app.util.online.OnLineStatus
import com.google.gson.reflect.TypeToken
import org.slf4j.LoggerFactory

class WallPresenter : WallContract.Presenter {

    /**
     * Set only in ensureCurrentUser, so it is read only after the user has been fetched.
     */
    private lateinit var mode: RecMode
    private var user: OldUser? = null
    private var activity: Activity? = null
    private var view: WallContract.View? = null
    private val logger = LoggerFactory.getLogger(WallPresenter::class.java)
    private val pageSize = 10

    /**
     * Only the batch callback reaches the view, and only with a non-empty map; the callback for a
     * single user does nothing.
     */
    private val onlineListener = object : IOnlineStatusHelper.OnlineListener {
        override fun onNotifyOnlineChange(imUid: String, online: OnLineStatus) {}

        override fun onNotifyOnlineChange(onlineStatusMap: Map<String, OnLineStatus>?) {
            if (isDetached()) return
            if (onlineStatusMap != null && onlineStatusMap.isNotEmpty()) {
                view?.showOnlineStatus(onlineStatusMap)
            }
        }
    }

    /**
     * True once onDestroy has cleared the view, or when ActivityUtil reports the activity as
     * unusable.
     */
    private fun isDetached(): Boolean = ActivityUtil.isActivityUnavailable(activity) || view == null

    private fun restoreCardList(refreshType : Int, isClickRefresh : Boolean){

        // The stored value is the raw nextTime from the server, multiplied by 1000 here just as
        // refreshWallCards does before calling showCards.
        val reloadNextTime = 1000 * SharedPrefUtils.getInstance().getLong("RECOMMAND_GIRL_RELOAD_AT")
        val reloadIdStr = SharedPrefUtils.getInstance().getString("RECOMMAND_GIRL_IDS")
        val reloadIds = GsonConverter.fromJson<Array<Long>>(reloadIdStr, object : TypeToken<Array<Long>>() {})
        logger.debug("restore date: nextAt = {$reloadNextTime} , ids = {$reloadIds}")

        // reuse the cached ids page by page instead of requesting new ones
        if (refreshType == 2 &&
                !reloadIds.isNullOrEmpty() && !isClickRefresh ) {

            // Ceiling division. For example, 23 ids give (23 + 9) / 10 = 3 pages: 0–9, 10–19 and
            // 20–22.
            val page = (reloadIds.size + pageSize - 1) / pageSize
            val ids = reloadIds.toList()
            for (index in 0 until page) {
                // The last page ends at the list size, so a short final page never indexes past
                // the end.
                if (index == page - 1) {
                    fetchUserInfos(ids.subList(index * pageSize, reloadIds.size).toTypedArray(), reloadNextTime, index, page)
                } else {
                    fetchUserInfos(ids.subList(index * pageSize, index * pageSize + pageSize).toTypedArray(), reloadNextTime, index, page)
                }
            }

        } else {
            // Any other refresh type, a click refresh, or an empty or missing cache requests fresh
            // ids.
            refreshWallCards(refreshType)
        }

    }

    /**
     * index and page are passed through to showCards unchanged, so the view can tell which slice
     * arrived.
     */
    private fun fetchUserInfos(uids: Array<Long>, nextTime: Long, index: Int, page: Int) {
        GetOtherInformationHelper.getInstance().getOtherUsers(uids.toList(), object : BaseGetObjectCallback<List<UserInfo>> {
            override fun onFetched(otherUserList: List<UserInfo>?) {
                if (isDetached()) return
                // A null list counts as a load error. An empty list is still shown, but nothing is
                // subscribed.
                if (otherUserList != null) {
                    view?.showCards(otherUserList, nextTime, index, page)
                    if (otherUserList.isNotEmpty()) {
                        val mbxUidList = mutableListOf<String>()
                        otherUserList.forEach {
                            if (!TextUtils.isEmpty(it.mbxUid)) {
                                mbxUidList.add(it.mbxUid)
                            }
                        }
                        // ArraySet removes duplicate mbxUid values before the subscription.
                        TxOnlineStatusHelper.getInstance().subscribeInBatches(ArraySet(mbxUidList))
                    }
                } else {
                    view?.showLoadError()
                }
            }

            override fun onError(reason: String?) {
                if (isDetached()) return
                view?.showLoadError()
            }
        })
    }

    private fun refreshWallCards(refreshType : Int) {

        // Does nothing while no user is loaded. refresh loads the user first.
        user?.let {
            logger.debug("wall : WallPresenter")
            WallRefreshHelper.getInstance().refresh()
            WallRefreshHelper.getInstance().getWallRefreshInfo(refreshType, object : BaseGetObjectCallback<RecListResp> {
                override fun onFetched(resp: RecListResp?) {
                    if (isDetached()) return

                    // checkNotNull throws IllegalStateException if resp or its money is null, so a
                    // response without money fails here.
                    val money = checkNotNull(resp?.money).toInt()
                    checkNotNull(user).money = money
                    CurrentUserHelper.getInstance().set(checkNotNull(user), object : BaseSetObjectCallback.SimpleCallback<OldUser>() {})

                    val respIds = resp?.ids
                    if (respIds != null && respIds.isNotEmpty()){

                        // The free count is reset only when the server returned ids.
                        WallFreeTimeHelper.getInstance().setFreeTimes(0)

                        // Caches the ids and the unscaled nextTime that restoreCardList reads when
                        // it replays the cache.
                        SharedPrefUtils.getInstance().putString("RECOMMAND_GIRL_IDS", GsonConverter.toJson(respIds))//用于恢复，男女通用
                        SharedPrefUtils.getInstance().putLong("RECOMMAND_GIRL_RELOAD_AT", checkNotNull(resp).nextTime)

                        val page = (respIds.size + pageSize - 1) / pageSize
                        val ids = respIds.toList()
                        for (index in 0 until page) {
                            if (index == page - 1) {
                                fetchUserInfos(ids.subList(index * pageSize, respIds.size).toTypedArray(), resp.nextTime.times(1000), index, page)
                            } else {
                                fetchUserInfos(ids.subList(index * pageSize, index * pageSize + pageSize).toTypedArray(), resp.nextTime.times(1000), index, page)                                    }
                        }
                    }else{
                        // No ids: the view gets a null list with page 0 of 0, but still gets the
                        // next reload time.
                        view?.showCards(null, checkNotNull(resp).nextTime.times(1000), 0, 0)
                    }
                }

                override fun onError(reason: String?) {
                    if (isDetached()) return
                    view?.showLoadError()
                }
            })

        }
    }

    /**
     * A male user gets GIRL_WALL and any other user gets BOY_WALL. onReady runs only after the
     * user and mode are set.
     */
    private fun ensureCurrentUser(onReady: (() -> Unit)? = null) {
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser) {
                if (isDetached()) return
                user = oldUser
                mode = if (user!!.isMale) {
                    RecMode.GIRL_WALL
                } else {
                    RecMode.BOY_WALL
                }
                view?.showWallMode(mode)
                // Skipped when detached, so a pending refresh then never runs.
                onReady?.invoke()
            }
        })
    }

    /**
     * When no user is loaded yet, loading waits for the user fetch; after that it runs at once.
     */
    override fun refresh(refreshType: Int,  isClickRefresh : Boolean) {
        if (user == null) {
            ensureCurrentUser {
                restoreCardList(refreshType,isClickRefresh)
            }
        } else {
            restoreCardList(refreshType,isClickRefresh)
        }
    }

    /**
     * Loads the user with no follow-up refresh and registers the online listener, which onDestroy
     * removes again.
     */
    override fun onCreate() {
        ensureCurrentUser()
        TxOnlineStatusHelper.getInstance().addOnlineListener(onlineListener)
    }


    override fun onStart() {

    }

    override fun onStop() {
    }

    /**
     * Stops online updates and drops the view, so no late callback reaches the destroyed screen.
     */
    override fun onDestroy() {
        TxOnlineStatusHelper.getInstance().removeOnlineListener(onlineListener)
        view = null
        activity = null
    }

    /**
     * Must be called before refresh; until then isDetached is true and every result is dropped.
     */
    override fun attachView(activity: Activity?,view: WallContract.View) {
        this.activity = activity
        this.view = view
    }
}
