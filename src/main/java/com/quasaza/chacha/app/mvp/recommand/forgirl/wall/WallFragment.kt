/*
 * Shows recommended users as a two-column grid with a RecommandBottomView footer; WallPresenter
 * fills it through the WallContract.View callbacks. When the view is created, the fragment reads
 * cached ids from shared preferences and asks the presenter for load type 1 or 2. showCards stores
 * each page in a map and rebuilds the list only when every page has arrived. EventBus events
 * switch the no-data layout and reset the footer's reload time. Card clicks go to the parent
 * fragment when it implements RecommandAction.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.TextMatchOption
import com.quasaza.chacha.app.event.OnlineChangeEvent
import com.quasaza.chacha.app.event.OpenFilterEvent
import com.quasaza.chacha.app.event.RefreshNoDataEvent
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent
import com.quasaza.chacha.app.event.WallRefreshEvent
import com.quasaza.chacha.app.exts.onThrottledClick
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.NewMatchOptionHelper
import com.quasaza.chacha.app.helper.WallLimitHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.MainActivity
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset
import com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandAction
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecMode
import com.quasaza.chacha.app.mvp.recommand.forgirl.view.RecommandBottomView
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.online.OnLineStatus
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.view.DefaultBtnTextView
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.runOnUiThread
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class WallFragment : MainActivity.AbstractMainFragment(), WallContract.View, WallAdapter.CallBack {

    private val log: Logger = LoggerFactory.getLogger("WallFragment")

    private lateinit var presenter: WallContract.Presenter

    private lateinit var bottomView: RecommandBottomView

    private lateinit var mode: RecMode

    /**
     * This list is shared with WallAdapter and OnlineStatusUpdater and is changed in place, so
     * every change must be followed by notifyDataSetChanged.
     */
    internal val items = ArrayList<UserInfo>()

    /**
     * Assigned in initRecyclerView, which onViewCreated runs before onStart touches the adapter.
     */
    internal lateinit var wallAdapter: WallAdapter

    /**
     * Raised only by the footer's refresh click. The next non-empty showCards then drops the
     * cached pages instead of merging into them, and reports completed as true.
     */
    private var isRefreshing = false

    /**
     * Keyed by page number. A repeated page replaces its earlier entry, so the map size counts
     * distinct pages received.
     */
    private var pages = LinkedHashMap<Int, List<UserInfo>?>()

    private var viewReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558629, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        viewReady = true

        // The ids only decide the load type; a missing preference or null parse result counts as
        // empty through isNullOrEmpty.
        val ids = GsonConverter.fromJson<Array<Long>>(SharedPrefUtils.getInstance().getString("RECOMMAND_GIRL_IDS"), object : TypeToken<Array<Long>>() {})
        // Multiplied by 1000, so a stored 120 reaches the footer as 120000.
        val reloadAt = SharedPrefUtils.getInstance().getLong("RECOMMAND_GIRL_RELOAD_AT") * 1000
        // Without cached ids load type 1, otherwise restore the reload time and load type 2
        if (ids.isNullOrEmpty()) {
            presenter.refresh(1, false)
        } else {
            // bottomView exists here only because initRecyclerView ran first.
            bottomView.setNextAt(reloadAt)
            presenter.refresh(2, false)
        }
    }

    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Two columns, matching the span count of 2 given to MediaGridInset below.
        recyclerView.layoutManager = GridLayoutManager(context, 2)

        recyclerView.addItemDecoration(
            MediaGridInset(2, DensityUtil.dp2px(6f), true)
        )

        wallAdapter = WallAdapter(items, this)
        val smartRecyclerAdapter = SmartRecyclerAdapter(wallAdapter)
        bottomView = object : RecommandBottomView(requireContext()) {
            // Only raises the flag; what showCards does with it is described at isRefreshing.
            override fun onRefreshClicked() {
                isRefreshing = true
            }
        }
        // The bottom view is added as a footer, so it appears after the last card.
        smartRecyclerAdapter.addFooterView(bottomView.rootView)
        recyclerView.adapter = smartRecyclerAdapter

        requireView().findViewById<DefaultBtnTextView>(R.id.btn_no_data_change_filter)!!.onThrottledClick {
            EventBus.getDefault().post(object : OpenFilterEvent() {})
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume flushes the online changes recorded by OnlineStatusUpdater.
        OnlineChangeEvent.flush()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The conversation ids are reloaded on every start, so the adapter picks up chats begun
        // while the fragment was stopped.
        wallAdapter.loadConversationUserIds()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WallPresenter()
        presenter.attachView(activity, this)
        presenter.onCreate()
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The footer lives with the view, while the fragment may outlive it, so the countdown is
        // stopped here.
        bottomView.cancelCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun showOnlineStatus(onlineStatusMap: Map<String, @JvmSuppressWildcards OnLineStatus>) {
        // The presenter may call this off the main thread, and items and the adapter must only
        // change on the UI thread.
        requireContext().runOnUiThread {
            items.forEach {
                // Users missing from the map keep their previous flag; for example, a map with
                // only uid A updates A and skips every other card.
                it.isOnline = onlineStatusMap[it.mbxUid]?.online ?: return@forEach
            }
            wallAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeChange(event: SubscriptionChangedMessageEvent) {
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(user: OldUser?) {
                user?.let {
                    if (it.isHiPlus) {
                        bottomView.setNextAt(0L)
                    } else {
                        val expireAt = SharedPrefUtils.getInstance().getLong("RECOMMAND_GIRL_RELOAD_AT") * 1000
                        bottomView.setNextAt(expireAt)
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNoData(event: RefreshNoDataEvent) {
        // The event can arrive after the view is destroyed, when requireView would throw.
        if (view == null) return
        requireView().findViewById<LinearLayout>(R.id.ll_no_data)!!.setVisible(true)
        requireView().findViewById<LinearLayout>(R.id.refreshLayout)!!.setVisible(false)
        requireView().findViewById<DefaultBtnTextView>(R.id.btn_no_data_change_filter)!!.setVisible(WallLimitHelper.getInstance().isFiltersEnable())

        NewMatchOptionHelper.getInstance().getTextMatchOption(object : BaseGetObjectCallback<TextMatchOption> {
            override fun onFetched(option: TextMatchOption?) {
                if (option != null) {
                    // Missing gender or key is sent as an empty string, and the age entry carries
                    // isEnable as "true" or "false".
                    val map = hashMapOf<String, String>()
                    map["gender"] = option.gender ?: ""
                    map["country"] = option.key ?: ""
                    map["age"] = option.isEnable.toString()
                    StatisticUtils.event("PROFILE_CARD").addParams(map).send()
                }
            }

            // A failed lookup sends no statistic.
            override fun onError(message: String?) {
            }
        })
    }

    override fun showWallMode(mode: RecMode) {
        this.mode = mode
        bottomView.setMode(this.mode)
    }

    override fun showCards(users: List<UserInfo>?, reloadAt: Long, page: Int, totalPages: Int) {

        // The flag is read before it is reset, so the posted event says whether this result
        // answered a refresh click. An empty result leaves the flag raised.
        val completed = isRefreshing
        if (users.isNullOrEmpty().not()) {
            if (isRefreshing) {
                pages.clear()
                isRefreshing = false
            }
            // With totalPages 3 and pages arriving as 2, 1, 3, nothing is shown until page 3
            // lands; the list is then rebuilt in the order 1, 2, 3.
            pages[page] = users
            if (pages.size == totalPages) {
                items.clear()
                val collect = ArrayList(pages.entries)
                // The map keeps arrival order, so it is sorted by page number before the pages are
                // joined.
                collect.sortWith(Comparator { o1, o2 -> o1.key - o2.key })
                collect.forEach {
                    // Stored values are never null, because only non-empty lists reach the map.
                    items.addAll(it.value!!)
                    wallAdapter.notifyDataSetChanged()
                }
            }
            // The footer and layouts update on every non-empty page, even while some pages are
            // still missing.
            bottomView.setNextAt(reloadAt)
            bottomView.setContentVisible(true)
            requireView().findViewById<LinearLayout>(R.id.ll_no_data)!!.setVisible(false)
            requireView().findViewById<LinearLayout>(R.id.refreshLayout)!!.setVisible(true)
            requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setVisible(true)
        } else {
            // An empty result clears the visible list but keeps the cached pages.
            items.clear()
            bottomView.setContentVisible(false)
            requireView().findViewById<LinearLayout>(R.id.ll_no_data)!!.setVisible(true)
            requireView().findViewById<LinearLayout>(R.id.refreshLayout)!!.setVisible(false)
            requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setVisible(false)
            wallAdapter.notifyDataSetChanged()
        }
        // Each result, empty or not, scrolls back to the first card and hides the loading view.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.smoothScrollToPosition(0)
        requireView().findViewById<View>(R.id.loading_view)!!.visibility = View.GONE
        // The event is sticky, so a subscriber that registers later still receives the latest
        // result.
        EventBus.getDefault().postSticky(WallRefreshEvent(true, completed))
    }

    override fun showLoadError() {
        // On error, the loading view shows again in place of the grid, and the no-data layout
        // stays hidden.
        requireView().findViewById<LinearLayout>(R.id.ll_no_data)!!.setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.refreshLayout)!!.setVisible(true)
        requireView().findViewById<View>(R.id.loading_view)!!.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.GONE
    }

    fun onTabSelected() {
    }

    override fun onSuperLikeClick(info: UserInfo?) {
        // The click is forwarded to the parent's onUserSkipped. A fast second tap, or a parent
        // that isn't a RecommandAction, drops it.
        info?.let {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return
            }
            (parentFragment as? RecommandAction)?.onUserSkipped(it)
        }
    }

    override fun onTalentClick(info: UserInfo?) {
        // Forwarded to the parent's onCardClicked under the same double-tap and parent checks.
        info?.let {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return
            }
            (parentFragment as? RecommandAction)?.onCardClicked(it)
        }
    }

    override fun onProfileCardClick(info: UserInfo, isChecked: Boolean, ojbk: Boolean) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return
        }
        (parentFragment as? RecommandAction)?.onLikeStatusChanged(info, isChecked, ojbk)
    }

    override fun onBackPressed() {
    }

    fun updateUser(user: UserInfo, b: Boolean) {
        // Like state is kept by the adapter, so this only delegates.
        wallAdapter.setLiked(user, b)
    }

    companion object
}
