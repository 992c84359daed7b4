/*
 * Shows public-room match covers in a two-column staggered grid with pull-to-refresh and
 * load-more, joins a room when a cover is tapped, and reports which covers the user actually sees.
 * Paging requests go to PcgRoomWallViewModel, and each Pair of refresh flag and items comes back
 * through matchListLiveData. The observer stops the matching indicator, replaces or appends the
 * adapter data, then runs the idle scroll check. That check is also driven by the scroll listener:
 * it works out the mostly visible positions and schedules trackCoverExposure after a delay, which
 * reports each position once until the next refresh. binding exists only between onCreateView and
 * onDestroyView, so every access goes through binding?. and late callbacks do nothing once the
 * view is gone.
 */
package com.quasaza.chacha.app.mvp.pcgwall.room

import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.apkfuns.publicroomlibrary.AppConstant
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.response.MatchItem
import com.quasaza.chacha.app.exts.setThrottleClick
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.mvp.common.MainActivity
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverPermissionDialog
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView
import com.quasaza.chacha.app.mvp.pcgwall.PcgWallContainerFragment
import com.quasaza.chacha.app.mvp.store.StoreTip
import com.quasaza.chacha.app.proxy.RoomConfigProxy
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.PermissionUtil
import com.quasaza.chacha.app.util.ThreadExecutor
import com.quasaza.chacha.app.util.ToastUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.databinding.FragPcgRoomWallBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import org.greenrobot.eventbus.EventBus
import org.slf4j.LoggerFactory
import kotlin.math.max
import kotlin.math.min

@NBSInstrumented
class PcgRoomWallFragment : MainActivity.AbstractMainFragment() {
    private val logger = LoggerFactory.getLogger("PcgRoomWallFragment")
    /**
     * Created on first use through a ViewModelProvider scoped to this fragment, so the same
     * instance and its page counter outlive a recreated view.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Non-null only while the view exists; cleared in onDestroyView so posted runnables and join
     * callbacks that run later find null and skip their work.
     */
    private var binding: FragPcgRoomWallBinding? = null
    private var behalfAnchorView: BehalfAnchorPcView? = null
    private var adapter: PcgRoomWallAdapter? = null
    /**
     * Latest exposure job handed to ThreadExecutor; a drag cancels it so covers scrolled past
     * within the delay are not reported.
     */
    private var scrollRunnable: Runnable? = null
    /**
     * How long the list must stay idle before the visible covers count as exposed.
     */
    private val scrollDelayMs = 300L

    /**
     * Click gate: false while a room join is in progress, so repeated taps start only one join. It
     * is volatile because the join callback and a delayed post write it.
     */
    @Volatile
    private var coverEnabled = true

    /**
     * Positions already reported since the last refresh, so a position sends at most one exposure
     * event per list even when several scheduled runs cover it.
     */
    private val trackedPositions = ArrayList<Int>()

    var permissionDialog: DiscoverPermissionDialog? = null
        private set

    private fun createViewModel(): PcgRoomWallViewModel {
        return ViewModelProvider(this).get(PcgRoomWallViewModel::class.java)
    }

    private fun observeViewModel() {
        // Loads the user whose token later page requests carry; requests sent before it arrives go
        // out with a null token.
        viewModel.fetchCurrentUser()

        // pair.first is true for a refresh result and false for a load-more result; pair.second is
        // the page of items, empty when the server had none.
        viewModel.matchListLiveData.observe(viewLifecycleOwner, Observer { pair ->
            // Stop refresh
            binding?.refreshLayout?.let { refreshLayout ->
                if (pair.first) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadMore()
                }
            }

            if (pair.first) {
                // Refresh
                trackedPositions.clear()
                if (pair.second.isNotEmpty()) {
                    binding?.refreshLayout?.setVisible(true)
                    binding?.flEmptyView?.setVisible(false)
                    adapter?.setMatchItems(pair.second)
                    // Posted so the check runs after the new items are laid out; if nothing
                    // scrolls afterwards the scroll listener never fires, and the covers already
                    // on screen would go unreported.
                    binding?.recyclerView?.post {
                        handleScrollState(RecyclerView.SCROLL_STATE_IDLE)
                    }
                    binding?.recyclerView?.smoothScrollToPosition(0)
                } else {
                    // No data
                    adapter?.clearData()
                    binding?.flEmptyView?.setVisible(true)
                }
            } else {
                // Load more
                if (pair.second.isNotEmpty()) {
                    adapter?.addData(pair.second)
                    binding?.recyclerView?.post {
                        handleScrollState(RecyclerView.SCROLL_STATE_IDLE)
                    }
                } else {
                    ToastUtils.showToast(R.string.pcg_no_more_data)
                }
            }
        })
        // A failed page stops whichever indicator is running.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            binding?.refreshLayout?.finishRefresh(false)
            binding?.refreshLayout?.finishLoadMore(false)
        })
    }

    private fun setupViews() {
        binding?.apply {
            initBehalfAnchorView()
            adapter = PcgRoomWallAdapter().apply {
                setCallBack(object : PcgRoomWallAdapter.CallBack {
                    override fun onItemClick(matchItem: MatchItem) {
                        // Without camera and audio permission the tap only offers the permission
                        // dialog; the user has to tap the cover again after granting.
                        if (!PermissionUtil.hasCameraAndAudioPermission()) {
                            ensurePermissionDialog().show(childFragmentManager, "permission")
                            return
                        }
                        if (coverEnabled) {
                            coverEnabled = false
                            StatisticUtils
                                .create("PUBLIC_MATCH_TRENDING_COVER_CLICK")
                                .addParam("receiver_id", matchItem.userId.toString())
                                .track()
                            // Uses coverUrl as the cover image, falling back to userIconMini when
                            // coverUrl is null or empty. The callback reopens the gate at once on
                            // failure or when the activity is unavailable, and 300 ms later on
                            // success, so taps that land while the room opens cannot start a
                            // second join.
                            RoomConfigProxy.joinPublicRoom(
                                requireActivity(),
                                matchItem.liveRoomId,
                                false,
                                matchItem.userId,
                                matchItem.firstName,
                                if (matchItem.coverUrl.isNullOrEmpty()) matchItem.userIconMini else matchItem.coverUrl,
                                matchItem.nationCode,
                                source = AppConstant.EnterRoomSource.TRENDING
                            ) { success ->
                                if (ActivityUtil.isActivityUnavailable(mainActivity)) {
                                    coverEnabled = true
                                } else if (success) {
                                    // If the view is already destroyed, binding is null, nothing
                                    // is posted and the gate stays closed until
                                    // showLoggedOtherDeviceIfNeeded reopens it.
                                    this@PcgRoomWallFragment.binding?.root?.postDelayed({
                                        coverEnabled = true
                                    }, 300L)
                                } else {
                                    coverEnabled = true
                                }
                            }
                        }
                    }
                })
            }
            // Two spans; handleScrollState reads positions into two-element arrays and steps by 2
            // to skip a row, so the span count and those values must change together.
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    handleScrollState(newState)
                }
            })

            // Pull-to-refresh and load-more setup
            refreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
                setRefreshHeader(MaterialHeader(requireContext()))
                setRefreshFooter(ClassicsFooter(requireContext()))
                setOnRefreshListener { refreshLayout ->
                    viewModel.loadMatchList(true)
                }
                setOnLoadMoreListener { refreshLayout ->
                    viewModel.loadMatchList(false)
                }
            }
            // Tapping the empty view posts the PcgWall tab on the default EventBus for any
            // subscriber; the underline added below marks it as a link.
            flEmptyView.setThrottleClick {
                EventBus.getDefault().post(PcgWallContainerFragment.WallTab.PcgWall)
            }
            flEmptyView.run {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    /**
     * Walks the inclusive range of positions and skips any at or past the adapter's current item
     * count, since the list may have changed after the job was scheduled. It sends one event for
     * each position not yet in trackedPositions. A reversed range such as 6..4 sends nothing.
     * Exceptions are logged, not rethrown, because this runs from ThreadExecutor, detached from
     * the scroll that scheduled it.
     */
    private fun trackCoverExposure(firstCover: Int, lastCover: Int) {
        try {
            if (firstCover <= lastCover) {
                for (postion in firstCover..lastCover) {
                    val item = adapter?.getMatchItems()?.let {
                        if (postion < it.size) {
                            it[postion]
                        } else {
                            null
                        }
                    }

                    if (item != null && !trackedPositions.contains(postion)) {
                        StatisticUtils.create("PUBLIC_MATCH_TRENDING_COVER_EXPOSURE")
                            .addParams(hashMapOf<String, String>().apply {
                                put("receiver_id", item.userId.toString())
                            })
                            .track()
                        trackedPositions.add(postion)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("realCoverTrack:e {}", e.message, e)
        }
    }

    /**
     * Dragging cancels the pending exposure job and idle schedules a new one; settling and any
     * layout manager other than StaggeredGridLayoutManager are ignored.
     */
    private fun handleScrollState(newState: Int) {
        binding?.recyclerView?.apply {
            val layoutManager = layoutManager as? StaggeredGridLayoutManager
            if (layoutManager != null) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        ThreadExecutor.cancel(scrollRunnable)
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val firstVisibleItemPositions = IntArray(2)
                        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)
                        // The smallest first position across both spans and the largest last
                        // position give the widest visible range. For example, spans reporting
                        // first positions 4 and 5 and last positions 9 and 8 give 4..9.
                        var firstCover = min(firstVisibleItemPositions[0], firstVisibleItemPositions[1])

                        val lastVisibleItemPositions = IntArray(2)
                        layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
                        var lastCover = max(lastVisibleItemPositions[0], lastVisibleItemPositions[1])

                        // If either span reports NO_POSITION (-1), min makes firstCover -1 and no
                        // job is scheduled, which covers an empty list.
                        if (firstCover != RecyclerView.NO_POSITION
                            && lastCover != RecyclerView.NO_POSITION
                        ) {
                            // Skip a row (two columns) whose item is less than half visible
                            layoutManager.findViewByPosition(firstCover)?.let {
                                val visibleRect = Rect()
                                it.getGlobalVisibleRect(visibleRect)
                                // An item 400 px tall with 150 px on screen gives 150 < 200, so
                                // firstCover moves from 4 to 6.
                                if (visibleRect.height() < it.measuredHeight * 0.5) {
                                    firstCover += 2
                                }
                            }
                            layoutManager.findViewByPosition(lastCover)?.let {
                                val visibleRect = Rect()
                                it.getGlobalVisibleRect(visibleRect)
                                if (visibleRect.height() < it.measuredHeight * 0.5) {
                                    lastCover -= 2
                                }
                            }
                            // The lambda captures the adjusted range now, so later scrolling does
                            // not change what this job reports.
                            scrollRunnable = Runnable {
                                trackCoverExposure(
                                    firstCover,
                                    lastCover
                                )
                            }
                            ThreadExecutor.runDelayed(scrollRunnable, scrollDelayMs)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Builds the dialog once and reuses it. Confirming dismisses it and asks the main activity to
     * request call permissions; cancelling only dismisses it.
     */
    private fun ensurePermissionDialog(): DiscoverPermissionDialog {
        if (permissionDialog == null) {
            permissionDialog = DiscoverPermissionDialog().apply {
                setListener(object : DiscoverPermissionDialog.Listener {
                    override fun onCancel() {
                        permissionDialog?.dismiss()
                    }

                    override fun onConfirm() {
                        permissionDialog?.dismiss()
                        this@PcgRoomWallFragment.mainActivity?.requestCallPermissions()
                    }
                })
            }
        }
        return permissionDialog!!
    }

    private fun initBehalfAnchorView() {
        binding?.let { binding ->
            binding.behalfAnchorStub?.inflate()?.let {
                behalfAnchorView = BehalfAnchorPcView(it, statusBarHeight).apply {
                    setListener(object : BehalfAnchorPcView.Listener {
                        override fun onReject() {

                        }

                        override fun onInsufficientBalance(
                            oldMatchUser: OldMatchUser?,
                            money: Int,
                            privateFee: Int
                        ) {
                            oldMatchUser?.let {
                                // Tags the user with call source "flow" before opening quick
                                // recharge, which receives that source together with the balance
                                // and fee values passed in.
                                it.videoCallSource = "flow"
                                ActivityUtil.startQuickRechargeFragment(
                                    this@PcgRoomWallFragment,
                                    it.videoCallSource,
                                    money,
                                    privateFee,
                                    "", StoreTip.no_gem_private_call
                                )
                            }
                        }

                        override fun onAccepted(oldMatchUser: OldMatchUser?) {
                            oldMatchUser?.let {
                                ActivityUtil.startVideoCallForMatch(
                                    requireActivity(),
                                    oldMatchUser,
                                    null
                                )
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Reloads the first page and reopens the cover gate, which also clears a gate left closed when
     * a join finished after the view was gone.
     */
    override fun showLoggedOtherDeviceIfNeeded() {
        super.showLoggedOtherDeviceIfNeeded()
        viewModel.loadMatchList(true)
        coverEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        binding = FragPcgRoomWallBinding.inflate(inflater, container, false)
        return binding?.root.also {
            NBSFragmentSession.fragmentOnCreateViewEnd(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }
}
