/*
 * Shows a two-column staggered grid of users with pull-to-refresh and load-more, filled from a
 * view-model LiveData whose pairs carry a refresh flag and a user list. When scrolling settles,
 * the mostly visible positions are reported as exposures after a short delay. Tapping a card opens
 * a profile or starts a video call once the balance covers the call fee. A filter dialog feeds
 * language tags to the view model. EventBus subscriptions, registered with the view, remove
 * reported users and may trigger an interstitial ad.
 */
package com.quasaza.chacha.app.mvp.pcgwall

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quasaza.chacha.app.data.FilterInfo
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.event.CloseWallItemEvent
import com.quasaza.chacha.app.event.WallItemReportEvent
import com.quasaza.chacha.app.exts.setOnSingleClickListener
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.InterstitialADHelper
import com.quasaza.chacha.app.helper.RewardAdHelper
import com.quasaza.chacha.app.helper.VideoAnswerHelper
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper
import com.quasaza.chacha.app.modules.carddiscover.helper.CardFilterHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.MainActivity
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView
import com.quasaza.chacha.app.mvp.store.StoreTip
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.NetworkUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.ThreadExecutor
import com.quasaza.chacha.app.util.online.AdapterOnLineHelper
import com.quasaza.chacha.app.util.statistics.EventParamUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.databinding.FragPcgWallLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory

@NBSInstrumented
class PcgWallFragment : MainActivity.AbstractMainFragment() {
    private val logger = LoggerFactory.getLogger("PcgWallFragment")

    /**
     * Set in onCreateView and cleared in onDestroyView, so LiveData, delayed and EventBus
     * callbacks reach views only through null checks and become no-ops without a view.
     */
    private var binding: FragPcgWallLayoutBinding? = null
    /**
     * Scoped to this fragment, not to its view, so loaded data survives view recreation; first
     * touched in onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PcgWallViewModel::class.java) }
    /**
     * Kept across view recreation; initViews reuses it, so its callback and users are created
     * once.
     */
    private var adapter: PcgWallAdapter? = null
    private var behalfAnchorView: BehalfAnchorPcView? = null
    /**
     * The pending exposure report; replaced on every idle settle and cancelled when a drag starts.
     */
    private var scrollRunnable: Runnable? = null
    /**
     * Waiting 300 ms means a brief stop followed by a new drag reports nothing.
     */
    private val delayMillis = 300L
    private var onLineHelper: AdapterOnLineHelper? = null
    /**
     * Positions already reported for the current list; cleared only when a refresh returns users.
     */
    private val popularListExposurePositionList = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment as owner, so they stay attached while the view is destroyed
        // and recreated.
        initObserves()
        viewModel.initCurrentUser()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        binding = FragPcgWallLayoutBinding.inflate(inflater, container, false)
        val root = binding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with registering in onViewCreated; the isRegistered checks keep
        // the two balanced across view recreation.
        binding = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        // Only shows the empty view, when offline with nothing loaded; it is hidden again by the
        // observer when a refresh returns users.
        if (!NetworkUtil.isConnected() && (adapter?.itemCount ?: 0) <= 0) {
            binding?.emptyView?.setVisible(true)
        }
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Registering after initViews matters because EventBus delivers a pending sticky
        // WallItemReportEvent during registration, and removing the user needs the adapter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initBehalfAnchorView() {
        // The stub belongs to the current binding, so it is inflated once per view and
        // behalfAnchorView is replaced each time.
        binding?.stubBehalfAnchor?.inflate()?.let {
            behalfAnchorView = BehalfAnchorPcView(it, getStatusBarHeight()).apply {
                setListener(object : BehalfAnchorPcView.Listener {
                    override fun onAccepted(talentInfo: OldMatchUser?) {
                        talentInfo ?: return
                        ActivityUtil.startVideoCallForMatch(
                            requireActivity(),
                            talentInfo,
                            null
                        )
                    }

                    override fun onReject() {
                    }

                    override fun onInsufficientBalance(talentInfo: OldMatchUser?, balance: Int, storeId: Int) {
                        talentInfo ?: return
                        // The source is set before opening quick recharge, which receives it as
                        // its first string argument.
                        talentInfo.videoCallSource = "flow"
                        ActivityUtil.startQuickRechargeFragment(
                            this@PcgWallFragment,
                            talentInfo.videoCallSource, balance, storeId, "", StoreTip.no_gem_private_call
                        )
                    }
                })
            }
        }
    }

    private fun initViews() {
        // Shadows the field with a non-null copy for the rest of setup.
        val binding = binding ?: return
        initBehalfAnchorView()
        binding.ivTopFilter.setOnSingleClickListener { _ ->
            showFilterDialog()
        }
        binding.lottieAdEntrance.setOnSingleClickListener { _ ->
            openAdEntrance()
        }

        // Only a newly built adapter gets the callback; a reused one keeps the callback from its
        // first creation.
        val tmpAdapter = adapter ?: PcgWallAdapter().apply {
            setCallBack(object : PcgWallAdapter.CallBack {
                override fun onProfileClicked(itemEntity: UserInfo) {
                    // Outside MainActivity a profile click does nothing.
                    if (activity is MainActivity) {
                        val mainActivity = activity as MainActivity
                        mainActivity.showItemFragmentWithSource(itemEntity, false, false, "profile_flow")
                        EventParamUtil.logProfileEnterForUserInfo(
                            itemEntity,
                            "flow"
                        )
                    }
                }

                override fun onVideoRequested(userInfo: UserInfo) {
                    activity?.apply {
                        // A finishing or unavailable activity cancels the call attempt.
                        if (ActivityUtil.isActivityUnavailable(this)) {
                            return
                        }
                        val talentInfo = userInfo.convertMatchUser()
                        startPcVideoCall(talentInfo, this)
                    }
                }
            })
        }

        adapter = tmpAdapter
        binding.recyclerView.apply {
            // Two spans; handleCoverTrack trims edges by 2 positions to match this column count.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = tmpAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    handleCoverTrack(newState)
                }
            })
        }
        // Created per view; the observer calls subscribeVisibleOnlineStatus after every result.
        onLineHelper = AdapterOnLineHelper(lifecycle, binding.recyclerView)
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(MaterialHeader(requireContext()))
            setRefreshFooter(ClassicsFooter(requireContext()))
            setOnRefreshListener {
                // The flag comes back as the pair's first value, which picks finishRefresh or
                // finishLoadMore in the observer.
                viewModel.loadTalents(true)
            }
            setOnLoadMoreListener {
                viewModel.loadTalents(false)
                // Load-more is re-enabled at once; the observer disables it when a page returns no
                // users.
                setCanLoadMore(true)
            }
        }
        (binding.topBar.layoutParams as LinearLayout.LayoutParams).topMargin = getStatusBarHeight()
    }

    private fun setCanLoadMore(can: Boolean) {
        binding?.refreshLayout?.setEnableLoadMore(can)
    }

    /**
     * On idle, finds the visible range across both spans, trims half-hidden edges and schedules
     * realCoverTrack; on dragging, cancels the pending report. Other states are ignored.
     */
    private fun handleCoverTrack(newState: Int) {
        val mBinding = binding ?: return
        val layoutManager =
            mBinding.recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val startPositionArray =
                    layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
                // The lowest first-visible and highest last-visible across spans, e.g. first [4,
                // 5] and last [10, 11] give 4..11.
                var startPosition = startPositionArray.minOrNull() ?: 0
                val endPositionArray =
                    layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount))
                var endPosition = (endPositionArray.maxOrNull() ?: 0)
                // An empty list reports NO_POSITION (-1), which stops tracking here.
                if (startPosition == RecyclerView.NO_POSITION || endPosition == RecyclerView.NO_POSITION) {
                    return
                }
                // Skip the first and last rows when less than half of the item is visible
                layoutManager.findViewByPosition(startPosition)?.apply {
                    val visibleRect = Rect()
                    getGlobalVisibleRect(visibleRect)
                    val visibleHeight = visibleRect.height()
                    // getGlobalVisibleRect gives the on-screen part of the item; it is compared
                    // with half the full measured height.
                    if (visibleHeight < measuredHeight * 0.5) {
                        // Skips 2 positions, one per span; if both edges of 4..11 are half hidden,
                        // 6..9 is reported.
                        startPosition += 2
                    }
                }
                layoutManager.findViewByPosition(endPosition)?.apply {
                    val visibleRect = Rect()
                    getGlobalVisibleRect(visibleRect)
                    val visibleHeight = visibleRect.height()
                    if (visibleHeight < measuredHeight * 0.5) {
                        endPosition -= 2
                    }
                }
                scrollRunnable = Runnable {
                    realCoverTrack(startPosition, endPosition)
                }
                // The captured range is reported after delayMillis unless a drag cancels it first.
                ThreadExecutor.postDelayed(scrollRunnable, delayMillis)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                ThreadExecutor.removeCallbacks(scrollRunnable)
            }
        }
    }

    private fun realCoverTrack(startPosition: Int, endPosition: Int) {
        // Trimming can invert a short range, e.g. 4..5 becomes 6..3, and then nothing is reported.
        if (startPosition > endPosition) {
            return
        }
        try {
            for (position in startPosition..endPosition) {
                // The list may change during the delay; positions beyond it are skipped by
                // getOrNull.
                val exposureTalentData = adapter?.getUsers()?.getOrNull(position) ?: continue
                // Each position is reported at most once per loaded list. The list is cleared
                // when a refresh brings new users.
                if (popularListExposurePositionList.contains(position)) {
                    continue
                }
                val paramMap = HashMap<String, String>()
                paramMap["receiver_id"] = exposureTalentData.id.toString()
                paramMap["receiver_app"] = exposureTalentData.appName
                paramMap["receiver_country"] = exposureTalentData.nation
                paramMap["receiver_app_version"] = exposureTalentData.appVersion
                paramMap["cover_position"] = position.toString()
                paramMap["receiver_pcg"] = exposureTalentData.isTalent.toString()
                paramMap["with_dwh_app_id"] = exposureTalentData.manageAppId.toString()
                paramMap["level_real"] = exposureTalentData.pcGirlTaskLevel
                // A null agency type is reported as an empty string.
                paramMap["with_agency_type"] = (exposureTalentData.pcGirlAgencyType?.toString() ?: "")
                StatisticUtils.create("RECOMMEND_COVER_EXPOSURE")
                    .addParams(paramMap)
                    .track()
                popularListExposurePositionList.add(position)
                // Reporting any position at index 9 or higher sets this per-user flag to true
                // once; later passes find it set and leave it.
                if (position >= 9) {
                    if (
                        !SharedPrefUtils.getInstance()
                            .getBooleanByLongKey(
                                CurrentUserHelper.getInstance().getCurrentUid(),
                                "RECOMMEND_FILTER_LANG_SHOW"
                            )!!
                    ) {
                        SharedPrefUtils.getInstance().putBooleanByLongKey(
                            CurrentUserHelper.getInstance().getCurrentUid(),
                            "RECOMMEND_FILTER_LANG_SHOW",
                            true
                        )
                    }
                }
                if (position == endPosition) {
                    break
                }
            }
        } catch (e: Exception) {
            // A failure stops the rest of this pass; positions already added stay marked and are
            // not reported again.
            logger.error("realCoverTrack:e {}", e.message, e)
        }
    }

    private fun startPcVideoCall(talentInfo: OldMatchUser, activity: FragmentActivity) {
        // The current user arrives through a callback; a null user cancels the call silently.
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(user: OldUser?) {
                if (user == null) {
                    return
                }
                // Example: money 100, fee 60, no coupon leaves 40, so the call starts; money 50
                // leaves -10 and opens quick recharge. With a coupon, the value applyDiscount
                // returns is subtracted instead of the fee.
                var restMoney = user.money
                if (CallCouponHelper.getInstance().hasCoupon()) {
                    val couponMoney = CallCouponHelper.getInstance().applyDiscount(talentInfo.privateCallFee)
                    restMoney -= couponMoney
                } else {
                    restMoney -= talentInfo.privateCallFee
                }
                talentInfo.videoCallSource = "flow"
                if (restMoney >= 0) {
                    ActivityUtil.startVideoCallForMatch(
                        activity,
                        talentInfo,
                        null
                    )
                } else {
                    // Before recharge, the talent action with code 3 is sent through
                    // VideoAnswerHelper.
                    VideoAnswerHelper.getInstance()
                        .sendTalentAction(talentInfo.uid, 3)
                    ActivityUtil.startQuickRechargeFragment(
                        this@PcgWallFragment,
                        talentInfo.videoCallSource,
                        user.money, restMoney, "", StoreTip.no_gem_private_call
                    )
                }
            }
        })
    }

    private fun showFilterDialog() {
        val dialog = PcgWallFilterDialog().apply {
            // Each selection replaces the filter with the keys of the chosen languages.
            setOnSelectedListener {
                onLanguageSelected(it)
            }
        }
        dialog.showDialog(childFragmentManager)
    }

    private fun onLanguageSelected(languageInfo: List<FilterInfo.LanguageInfo>) {
        val tags = languageInfo.map {
            it.key
        }
        viewModel.applyLanguageFilter(tags)
        // Saved after applying, so the same tags are stored for later use.
        CardFilterHelper.getInstance().savePcgWallTags(tags)
    }

    /**
     * Each call tracks FLOW_ENTER and checks the "profile_list" interstitial scene.
     */
    override fun showLoggedOtherDeviceIfNeeded() {
        super.showLoggedOtherDeviceIfNeeded()
        StatisticUtils.create("FLOW_ENTER")
            .track()
        InterstitialADHelper.getInstance().checkCommonSceneShow("profile_list")
    }

    private fun initObserves() {
        // first is true for a refresh and false for load-more; second is the returned users. Three
        // cases follow: refresh with users, refresh without users, and load-more.
        viewModel.getTalentLiveData().observe(this) {
            binding?.refreshLayout?.apply {
                if (it.first) {
                    // Only the indicator matching the request type is stopped.
                    finishRefresh()
                } else {
                    finishLoadMore()
                }
            }
            if (it.first && !it.second.isNullOrEmpty()) {
                binding?.refreshLayout?.setVisible(true)
                binding?.recyclerView?.setVisible(true)
                binding?.emptyView?.setVisible(false)
                // A new list restarts exposure tracking from scratch, so the same positions can be
                // reported again.
                popularListExposurePositionList.clear()
                adapter?.setUsers(it.second ?: emptyList())
                // Posting waits until the new items are laid out before visible positions are
                // read.
                binding?.recyclerView?.post {
                    scrollToTop()
                }
                setCanLoadMore(true)
                binding?.recyclerView?.smoothScrollToPosition(0)
            } else if (it.first) {
                adapter?.clearData()
                setCanLoadMore(false)
                binding?.emptyView?.setVisible(true)
            } else {
                if (!it.second.isNullOrEmpty()) {
                    adapter?.addData(it.second ?: emptyList())
                    binding?.recyclerView?.post {
                        scrollToTop()
                    }

                }
                // An empty page, e.g. the end of the results, turns load-more off until the next
                // refresh turns it back on.
                setCanLoadMore(!it.second.isNullOrEmpty())
            }
            // Runs after every result, including empty ones.
            this.onLineHelper?.subscribeVisibleOnlineStatus()
        }
        AdMaxConfigHelper.getInstance().getLiveData().observe(this) {
            // The ad entrance is visible only while the ad config enables the free-coins reward
            // entrance.
            binding?.lottieAdEntrance?.setVisible(it.enableFreeCoinsRewardAdEntrance())
        }
    }

    private fun scrollToTop() {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs the idle path: measure the visible
        // range and schedule its exposure report.
        handleCoverTrack(0)
    }

    private fun openAdEntrance() {
        RewardAdHelper.getInstance().requestRewardAd("profile_list_fixed_position")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseWallItemEvent(event: CloseWallItemEvent?) {
        // The interstitial check runs only while the PCG wall tab is selected in MainActivity.
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            if (mainActivity.isPcgWallTabSelected()) {
                InterstitialADHelper.getInstance().checkCommonSceneShow("profile_list")
            }
        }
    }

    /**
     * Sticky, so an event posted before registration is delivered when onViewCreated registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWallItemReportEvent(event: WallItemReportEvent?) {
        event ?: return
        // An event with id 0 is ignored and stays sticky.
        if (event.itemId == 0L) {
            return
        }
        // Consumed and applied whether or not the fragment is visible.
        EventBus.getDefault().removeStickyEvent(event)
        // When the last remaining item is about to be removed, the empty view replaces the grid
        // first.
        if (adapter != null && adapter?.itemCount == 1) {
            binding?.emptyView?.setVisible(true)
            binding?.recyclerView?.setVisible(false)
        }
        adapter?.removeUser(event.itemId)
    }
}
