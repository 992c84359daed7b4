/*
 * Shows a two-column grid of user cards that a StaggeredCardPresenter loads, with pull-to-refresh
 * and load-more. A refresh, whether pulled or started from code, asks the presenter for a new
 * list; load-more asks for the next page. The answer comes back through showStaggeredCardList or
 * showLoadError. These merge the data into userList, which the fragment shares with WallAdapter,
 * and then end the matching spinner. Online-status updates are applied to the same list on the UI
 * thread. When the fragment is destroyed, the last response is saved to shared preferences with
 * the current list.
 */
package com.quasaza.chacha.app.mvp.goddess.wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.quasaza.chacha.R
import com.quasaza.chacha.app.event.OnlineChangeEvent
import com.quasaza.chacha.app.modules.staggeredcard.ExposureRecord
import com.quasaza.chacha.app.modules.staggeredcard.NoMoreDataView
import com.quasaza.chacha.app.modules.staggeredcard.StaggeredCardContract
import com.quasaza.chacha.app.modules.staggeredcard.StaggeredCardPresenter
import com.quasaza.chacha.app.modules.staggeredcard.data.FetchStaggeredCardListResp
import com.quasaza.chacha.app.modules.staggeredcard.data.Language4StaggeredCard
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity
import com.quasaza.chacha.app.mvp.common.MainActivity
import com.quasaza.chacha.app.mvp.goddess.GoddessActivity
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.view.CustomTitleView
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import kotlinx.android.synthetic.main.fragment_wall.*
import org.jetbrains.anko.runOnUiThread
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap

class WallFragment : MainActivity.AbstractMainFragment(), StaggeredCardContract.View,
    CustomTitleView.OnNavigationListener, WallAdapter.CallBack {

    private val log: Logger = LoggerFactory.getLogger(WallFragment::class.java)
    private val actionKey: String = "action"

    private lateinit var adapter: WallAdapter
    /**
     * WallAdapter gets this same list instance, so any change here is what the grid draws, as long
     * as the adapter is notified afterwards.
     */
    private val userList: MutableList<UserInfo> = mutableListOf()

    private lateinit var presenter: StaggeredCardContract.Presenter
    /**
     * loadMore and refreshing tell showStaggeredCardList whether to append a page or merge a fresh
     * list, and finishLoading clears both; refreshing starts true for the first load.
     */
    private var loadMore: Boolean = false
    /**
     * Holds the last response that had a non-empty list; it stays null until one arrives.
     */
    private var cachedResp: FetchStaggeredCardListResp? = null
    private var scrollOffset: Int = 0
    private var pauseTime: Long = 0L

    /**
     * Set to true just before refreshLayout.startRefresh() is called from code, and cleared when
     * onRefresh runs.
     */
    private var pendingRefresh: Boolean = false
    private var refreshing: Boolean = true
    private var language: Language4StaggeredCard = Language4StaggeredCard()
    /**
     * On each refresh, the itemId of every record here is used to drop that user from userList.
     */
    private val exposureRecords: ConcurrentHashMap<Int, ExposureRecord> = ConcurrentHashMap()

    /**
     * Gates the refresh in onResume and is set back to true at the end of every resume.
     */
    private var resumeRefreshEnabled: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_wall, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = StaggeredCardPresenter()
        // The presenter is attached to the host activity and this view before its onCreate runs.
        presenter.attachView(activity, this)
        presenter.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout()
        initRecyclerView()
        initTitleBar()

        pendingRefresh = true
        // startRefresh fires the listener's onRefresh, which calls fetchStaggeredCardList(true).
        refreshLayout.startRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Saved before super.onDestroy and before the presenter is torn down.
        saveCardCache()
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun saveCardCache() {
        // Does nothing if no non-empty response ever arrived; otherwise the stored list is
        // replaced by userList, so the cache holds the merged and appended cards.
        cachedResp?.apply {
            this.list = userList
            SharedPrefUtils.getInstance().setInt("STAGGERED_CACHE_TOP_MARGIN", scrollOffset)
            SharedPrefUtils.getInstance().setString("STAGGERED_CACHE", Gson().toJson(cachedResp))
            SharedPrefUtils.getInstance().setLong("STAGGERED_CACHE_TIME", System.currentTimeMillis())
        }
    }

    fun onDataEmpty() {

    }

    fun onLoadStart() {

    }

    fun onLoadEnd() {

    }

    private fun updateLoadMoreState(enableLoad: Boolean) {
        // Safe call because the synthetic view can be null outside the view's lifetime.
        refreshLayout?.apply {
            setEnableLoadmore(enableLoad)
            if (enableLoad) {
                setBottomView(LoadingView(requireContext()))
            } else {
                setBottomView(NoMoreDataView(requireContext()))
            }
        }
    }

    private fun finishLoading(isListUpdate: Boolean) {
        refreshing = false
        loadMore = false
        // Ends whichever spinner matches the request: the header for a list update, the footer for
        // load-more.
        if (isListUpdate) refreshLayout?.finishRefreshing() else refreshLayout?.finishLoadmore()
    }

    private fun initRefreshLayout() {
        refreshLayout.apply {
            setHeaderView(ProgressLayout(requireContext()))
            updateLoadMoreState(true)
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                    pendingRefresh = false
                    // Each new refresh turns load-more back on, since the end-of-data footer from
                    // the old list no longer applies.
                    updateLoadMoreState(true)
                    refreshing = true
                    presenter.fetchStaggeredCardList(true)
                }

                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                    loadMore = true
                    presenter.fetchStaggeredCardList(false)
                }
            })
        }
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(
            MediaGridInset(2, DensityUtil.dpToPx(6f), true)
        )
        adapter = WallAdapter(userList, this)
        recyclerView.adapter = adapter
    }

    private fun initTitleBar() {
        titleView.setOnNavigationListener(this)
    }

    override fun onBackClick() {
        // Taps that DoubleClickUtil reports as repeats are ignored.
        if (DoubleClickUtil.isDoubleClick()) return
        activity?.onBackPressed()
    }

    override fun showLoadError(isListUpdate: Boolean) {
        finishLoading(isListUpdate)
        activity?.apply {
            (this as BaseTwoPInviteActivity).showTopBarView(0, getString(R.string.common_nodata_tip), 3000)
        }
    }

    override fun onUserSelected(userInfo: UserInfo?) {
        userInfo?.apply {
            (activity as GoddessActivity).showUserItems(this, userList.toList())
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        OnlineChangeEvent.flush()
        // Back to the top and refresh when resumed after more than a minute away
        if (pauseTime > 0 && (System.currentTimeMillis() - pauseTime) / 1000 > 60 && resumeRefreshEnabled) {
            (recyclerView?.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
            // Example: after a 90 s pause, 90 > 60 leads to a scroll to the top and a refresh;
            // after exactly 60 s, the integer division gives 60, so nothing happens. While
            // pauseTime is still 0 the check is skipped.
            pendingRefresh = true
            refreshLayout.startRefresh()
        }
        resumeRefreshEnabled = true
    }

    override fun showStaggeredCardList(cardListResp: FetchStaggeredCardListResp, isListUpdate: Boolean) {
        cardListResp.language?.apply {
            // The language is replaced only when the response carries one.
            language = this
        }
        // A null or empty list takes the else branch, which leaves the shown cards unchanged.
        if (cardListResp.list?.isNotEmpty() == true) {
            cachedResp = cardListResp
            if (loadMore) {
                // A load-more page is appended as it comes, without removing duplicates.
                userList.addAll(cardListResp.list)
            }
            if (refreshing) {
                // Drop already exposed users, then append the new ones not yet listed
                for (record in exposureRecords) {
                    // Matches by UserInfo equality against an instance built from itemId alone.
                    userList.remove(UserInfo(record.value.itemId))
                }
                // The set makes each membership check cheap; for example, with list [A, B] and
                // response [B, C], only C is appended, giving [A, B, C].
                val exist = HashSet(userList)
                for (info in cardListResp.list) {
                    if (!exist.contains(info)) userList.add(info)
                }
            }
            adapter.notifyDataSetChanged()
            finishLoading(isListUpdate)
        } else {
            if (loadMore) {
                // An empty page on load-more switches the footer to NoMoreDataView and turns
                // load-more off.
                updateLoadMoreState(false)
            }
            finishLoading(isListUpdate)
        }
    }


    override fun updateOnlineStatus(imUid: String, online: Boolean) {
        // Status callbacks may arrive off the main thread, so the list and adapter are touched
        // only on the UI thread.
        requireContext().runOnUiThread {
            userList.forEachIndexed { index, userInfo ->
                if (imUid == userInfo.mbxUid) {
                    userInfo.isOnline = online
                    OnlineChangeEvent.record(userInfo.id, online)
                    adapter.notifyItemChanged(index)
                    // Leaves after the first match, so only the first card with that imUid is
                    // updated and recorded.
                    return@runOnUiThread
                }
            }
        }
    }

    override fun updateOnlineStatuses(imUid: MutableList<String>) {
        requireContext().runOnUiThread {
            val setUid = HashSet(imUid)
            userList.forEach {
                // Every user whose mbxUid is not in the given list is marked offline.
                it.isOnline = setUid.contains(it.mbxUid)
            }

            adapter.notifyDataSetChanged()
        }
    }

    companion object
}
