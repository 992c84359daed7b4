/*
 * Shows a two-column grid of users who liked the current user, loaded page by page through a
 * LikesContract presenter inside a pull-to-refresh layout. The presenter reports back through
 * showUsers, showEmptyState, showLoading and updateUserLikeState. showUsers replaces or extends
 * the userList that the adapter reads directly, then notifies the adapter. When results arrive
 * blurred, an unlock popup is inflated from a view stub; otherwise a tip stays until dismissed and
 * is kept aligned with the first card's name while the grid scrolls. Tapping a card pushes a
 * detail fragment onto the back stack, and liking a card goes to the presenter and updates that
 * card in place.
 */
package com.quasaza.chacha.app.mvp.likelist

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.callback.ResultCallback
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.enums.LikeStatus
import com.quasaza.chacha.app.data.util.UserInfoUtils
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent
import com.quasaza.chacha.app.exts.clickWithDebounce
import com.quasaza.chacha.app.exts.visibleOrGone
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.modules.block.BlockSuccessDialog
import com.quasaza.chacha.app.modules.staggeredcard.NoMoreDataView
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity
import com.quasaza.chacha.app.mvp.likelist.model.LikeCountHelper
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.app.util.anim.AnimatorUtils
import com.quasaza.chacha.app.util.business.UserRelationUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.view.CustomTitleView
import com.quasaza.chacha.app.widget.dialog.DialogSimpleCallback
import com.quasaza.chacha.app.widget.dialog.NewFriendDialog
import com.quasaza.chacha.app.widget.recycleview.pulltorefresh.header.CommonHeader
import com.quasaza.chacha.databinding.ActLikesLayoutBinding
import com.quasaza.chacha.databinding.PopUnlockLikeFeatureLayoutBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gyf.immersionbar.ImmersionBar
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LikesActivity : BaseTwoPInviteActivity(), LikesContract.IView,
    CustomTitleView.OnNavigationListener {

    /**
     * Set in onCreate before the first refresh starts. Every call goes through ?., so calls made
     * before it is set do nothing.
     */
    private var presenter: LikesContract.Presenter? = null
    /**
     * Stays null until showUnlockPop first inflates the stub, which is why hideUnlockPop reaches
     * the root through safe calls.
     */
    private var unlockPopBinding: PopUnlockLikeFeatureLayoutBinding? = null

    /**
     * True from onLoadMore until the next finishRefreshing. showUsers reads it before the reset to
     * tell whether an empty page ended a load-more.
     */
    private var loadingMore = false

    /**
     * Assigned in setupViews. hideUnlockPop, onUserLiked, removeUser and showUsers throw if they
     * run before that.
     */
    private lateinit var adapter: LikesWallAdapter

    private val logger: Logger = LoggerFactory.getLogger("LikesActivity")

    /**
     * Maps a view id to its found view. findViewByIdCached stores only non-null results, so an id
     * that is not found is looked up again on every call.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    val binding: ActLikesLayoutBinding by lazy {
        ActLikesLayoutBinding.inflate(layoutInflater)
    }

    private var refreshing = true

    /**
     * This same list instance is handed to LikesWallAdapter, so clearing or adding here changes
     * what the grid shows once the adapter is notified. The showUsers parameter shadows this name,
     * so that method writes this.userList.
     */
    private val userList: MutableList<UserInfo> = mutableListOf()

    /**
     * Runs after a successful unlock and when a subscription event reports isHiPlus. If there are
     * users and the tip was never dismissed, the tip is shown first, then the popup is hidden and
     * the cards are un-blurred.
     */
    private fun hideUnlockPop() {
        if (userList.isNotEmpty() && !SharedPrefUtils.getInstance().getBoolean("CLOSE_GIRL_LIKE_TIP")) {
            showGirlLikeTip()
        }
        unlockPopBinding?.root?.visibility = View.GONE
        adapter.setBlurred(false)
    }

    /**
     * Does nothing while finishing or with no users. Tapping the tip hides it, stores the
     * dismissal flag so later calls in showUsers and hideUnlockPop skip it, and stops tracking
     * scroll.
     */
    private fun showGirlLikeTip() {
        if (!isFinishing) {
            if (userList.isNotEmpty()) {
                binding.llLikeTip.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        it.visibility = View.GONE
                        SharedPrefUtils.getInstance().putBoolean("CLOSE_GIRL_LIKE_TIP", true)
                        binding.recyclerView.removeOnScrollListener(scrollListener)
                    }
                }
                binding.refreshLayout.setEnableOverScroll(false)
                // Removing before adding keeps a single registration when this runs more than
                // once, for example from the delayed post and again from hideUnlockPop.
                binding.recyclerView.removeOnScrollListener(scrollListener)
                binding.recyclerView.addOnScrollListener(scrollListener)
                updateTipPosition()
            }
        }
    }

    /**
     * Fetches the current user so the dialog can show both avatars. Confirming sends a friend
     * request through checkRelation, and a failure is only logged.
     */
    private fun showNewFriendDialog(info: UserInfo) {
        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser) {
                NewFriendDialog(
                    oldUser.miniAvatar, info.fetchAvatar(), info.firstName,
                    object : DialogSimpleCallback<Any?> {
                        override fun onConfirm(arg: Any?): Boolean {
                            checkRelation(info, object : ResultCallback {
                                override fun onError(reason: String) {
                                    logger.error(reason)
                                }

                                override fun onSuccess() {

                                }
                            })
                            return true
                        }

                        override fun onCancel() {

                        }
                    }).showDialog(supportFragmentManager)
            }
        })
    }

    /**
     * Records the failed-unlock event and shows a try-again message.
     */
    private fun showOpenFailDialog() {
        StatisticUtils.event("WHOLIKEME_OPEN_FAIL").send()
        BlockSuccessDialog().apply {
            setMessage(ResourceUtil.getString(R.string.short_black_try_again))
            setImageRes(R.drawable.bg_light_dialog_btn_green_selector)
        }.showDialog(
            supportFragmentManager
        )
    }

    /**
     * The stub is inflated only on the first call, and its binding is kept because a view stub can
     * be inflated only once. Every call rewrites the title with the count highlighted: count 12
     * becomes the formatted your_hi_count string with "12" coloured. The pop-up animation plays
     * only when the popup is not already visible.
     */
    private fun showUnlockPop(count: Int) {
        if (unlockPopBinding == null) {
            unlockPopBinding = PopUnlockLikeFeatureLayoutBinding.bind(binding.stubUnlockPop.inflate())
            unlockPopBinding?.apply {
                btnUnlock.let { button ->
                    ContextCompat.getDrawable(this@LikesActivity, R.drawable.vip_sapphire)?.let {
                        // setCompoundDrawables draws nothing without bounds, so the icon gets an
                        // explicit 20dp square.
                        it.setBounds(0, 0, DensityUtil.dp2px(20.0f), DensityUtil.dp2px(20.0f))
                        button.setCompoundDrawables(it, null, null, null)
                    }
                }
                btnUnlock.clickWithDebounce {
                    CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
                        override fun onFetched(user: OldUser?) {
                            StatisticUtils.event("WHOLIKEME_OPEN_CLICK").send()
                            // The purchase screen opens only when observeUnlockGems holds a value;
                            // when it is null, the click records the event and does nothing else.
                            LikeCountHelper.observeUnlockGems().value?.let {
                                ActivityUtil.startPurchaseActivity(
                                    this@LikesActivity, "hi_likeme",
                                    true
                                )
                            }
                        }
                    })
                }
                // "Later" leaves the screen instead of just closing the popup.
                btnLater.clickWithDebounce {
                    onBackPressed()
                }
            }

        }

        unlockPopBinding?.apply {
            val countStr = count.toString()

            tvTitle.text = SpannableUtil.highlight(ResourceUtil.getFormatString(R.string.your_hi_count, countStr), countStr,
                ResourceUtil.getColor(R.color.discover_filter_option_highlight))
            if (root.isVisible) return
            AnimatorUtils.popUp(llContent, 300)
            root.visibility = View.VISIBLE
        }
    }

    private fun showOpenSuccessDialog() {
        StatisticUtils.event("WHOLIKEME_OPEN_SUCCESS").send()
        BlockSuccessDialog().apply {
            setMessage(ResourceUtil.getString(R.string.lock_like_success))
        }.showDialog(
            supportFragmentManager
        )
    }

    /**
     * Enabled means the load-more switch is on and the loading footer shows; disabled turns
     * load-more off and shows the no-more-data footer.
     */
    private fun updateBottomView(enabled: Boolean) {
        binding.refreshLayout.let {
            it.setEnableLoadmore(enabled)
            it.setBottomView(if (enabled) LoadingView(this) else NoMoreDataView(this))
        }
    }

    /**
     * Clears both loading flags, then stops the header indicator after a refresh or the footer
     * indicator after a load-more.
     */
    private fun finishRefreshing(isRefresh: Boolean) {
        refreshing = false
        loadingMore = false
        (findViewByIdCached(R.id.refresh_layout) as TwinklingRefreshLayout?)?.let {
            if (isRefresh) {
                it.finishRefreshing()
            } else {
                it.finishLoadmore()
            }
        }
    }

    /**
     * Reuses the fragment already registered under the tag or creates a new one. The cast assumes
     * only a LikesCardFragment uses that tag.
     */
    private fun getLikesCardFragment(): LikesCardFragment {
        val curFragment =
            supportFragmentManager.findFragmentByTag("ITEM_FRAG_TAG")
        return if (curFragment != null) {
            curFragment as LikesCardFragment
        } else {
            LikesCardFragment()
        }
    }

    /**
     * When info is null or converts to null, no request is sent and the callback is never called.
     */
    private fun checkRelation(info: UserInfo?, callback: ResultCallback?) {
        info?.convertMatchUser()?.let {
            UserRelationUtils.addFriend(it.uid, callback)
        }
    }

    /**
     * A pull-to-refresh restores the loading footer and reloads the first page, and load-more asks
     * for the next page. The grid has two columns with 6dp insets. With the item animator removed,
     * changes redraw without animation.
     */
    private fun setupViews() {
        binding.let {
            it.titleView.setOnNavigationListener(this)
            it.refreshLayout.apply {
                setHeaderView(CommonHeader(this@LikesActivity))
                updateBottomView(true)
                setOnRefreshListener(object : RefreshListenerAdapter() {
                    override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                        updateBottomView(true)
                        refreshing = true
                        presenter?.loadLikes(true)
                    }

                    override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                        loadingMore = true
                        presenter?.loadLikes(false)
                    }
                })
            }
            it.recyclerView.apply {
                layoutManager = GridLayoutManager(this@LikesActivity, 2)
                addItemDecoration(MediaGridInset(2, DensityUtil.dp2px(6.0f), true))
                itemAnimator = null
                // The adapter is set on the RecyclerView and also kept in the lateinit field
                // through also.
                adapter = LikesWallAdapter(userList, object : LikesWallAdapter.CallBack {
                    override fun onLikeAction(info: UserInfo?) {
                        info?.let {
                            onUserLiked(it)
                        }
                    }

                    override fun onItemSelected(info: UserInfo?) {
                        info?.let {
                            showCardFragment(it)
                        }
                    }
                }).also { this@LikesActivity.adapter = it }
            }
        }
    }

    /**
     * Keeps the tip aligned while the grid scrolls. It is attached only while the tip is showing.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateTipPosition()
        }
    }

    // Places the like tip right above the name of the first grid item.
    private fun updateTipPosition() {
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // Alignment is possible only while item 0 is on screen; otherwise the tip is hidden.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            val firstItemView = layoutManager.getChildAt(0)
            val nickNameView = firstItemView?.findViewById<View>(R.id.tv_user_name)
            nickNameView?.let {
                val nameLocation = IntArray(2)
                it.getLocationInWindow(nameLocation)
                val tipLocation = IntArray(2)
                binding.llLikeTip.getLocationInWindow(tipLocation)
                // Window locations already include the current translation, so the difference is
                // added to it. With the name at y=400, the tip at y=250 and a tip height of 60,
                // the offset is 90, which puts the tip's bottom edge at 400.
                val offsetY = nameLocation[1] - tipLocation[1] - binding.llLikeTip.height
                binding.llLikeTip.translationY = binding.llLikeTip.translationY + offsetY

                // The arrow is centered under the name only once, while its translationX is still
                // 0. With the name at x=40 and width 100, and the arrow at x=20 and width 16, the
                // offset is 40-20+50-8=62.
                if (binding.ivTipArrow.translationX == 0F) {
                    val tipIconLocation = IntArray(2)
                    binding.ivTipArrow.getLocationInWindow(tipIconLocation)
                    val offsetX =
                        nameLocation[0] - tipIconLocation[0] + it.width / 2 - binding.ivTipArrow.width / 2
                    binding.ivTipArrow.translationX = binding.ivTipArrow.translationX + offsetX
                }
                binding.llLikeTip.visibility = View.VISIBLE
            }
        } else {
            // INVISIBLE keeps the tip's size and position measurable for the next alignment pass.
            binding.llLikeTip.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns early while a detail fragment is already added, so only one shows at a time. The
     * user is passed as JSON under USER_INFO_KEY. Adding with addToBackStack lets back pop the
     * detail.
     */
    fun showCardFragment(info: UserInfo) {
        val fragment = getLikesCardFragment()
        if (fragment.isAdded) {
            logger.error("item is added")
            return
        }

        val args = Bundle()
        val json = GsonConverter.toJson(info)
        args.putString("USER_INFO_KEY", json)

        fragment.arguments = args
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.item_push_in_tran,
                R.anim.item_push_out_tran,
                R.anim.item_push_in_tran,
                R.anim.item_push_out_tran
            ).add(R.id.fl_content, fragment, "ITEM_FRAG_TAG")
            .addToBackStack(null).commit()
    }

    /**
     * The presenter is always told about the like, but the card is redrawn only when
     * UserInfoUtils.like returns true. A visible tip is dismissed through its click handler, which
     * also stores the dismissal.
     */
    fun onUserLiked(userInfo: UserInfo) {
        presenter?.onLikeUser(userInfo)
        if (UserInfoUtils.like(userInfo)) {
            adapter.updateUser(userInfo)
        }
        if (binding.llLikeTip.isVisible) {
            binding.llLikeTip.callOnClick()
        }
    }

    /**
     * show=true is handled as a successful unlock, which hides the popup and shows the success
     * dialog; false shows the failure dialog.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            hideUnlockPop()
            showOpenSuccessDialog()
        } else {
            showOpenFailDialog()
        }
    }

    fun removeUser(userInfo: UserInfo) {
        // The size is checked before removal, so removing the last card hides the tip and shows
        // the empty notice.
        if (adapter.getUsers().size == 1) {
            binding.llLikeTip.visibility = View.GONE
            binding.tvEmptyNotice.visibility = View.VISIBLE
        }
        adapter.removeUser(userInfo)
    }


    /**
     * Applies the blur, stops the indicator, then replaces the list on a refresh or appends on a
     * load-more. It then updates the footer and the empty notice and chooses between the unlock
     * popup and the tip.
     */
    override fun showUsers(
        blur: Boolean,
        userList: List<UserInfo>?,
        isRefresh: Boolean,
        hasMore: Boolean
    ) {
        adapter.setBlurred(blur)

        (findViewByIdCached(R.id.refresh_layout) as TwinklingRefreshLayout).setEnableRefresh(false)
        // Read before finishRefreshing clears the flag.
        val wasLoadingMore = loadingMore
        finishRefreshing(isRefresh)

        // An empty or null page after a load-more switches to the no-more-data footer; an empty
        // first page leaves the footer alone.
        if (userList.isNullOrEmpty() && wasLoadingMore) {
            updateBottomView(false)
        }

        if (isRefresh) {
            this.userList.clear()
        }
        userList?.apply { this@LikesActivity.userList.addAll(this) }

        adapter.notifyDataSetChanged()

        (findViewByIdCached(R.id.refresh_layout) as TwinklingRefreshLayout).setEnableLoadmore(hasMore)
        binding.tvEmptyNotice.visibleOrGone(this.userList.isEmpty())

        // Assumes the layout contains loading_view and throws if it does not.
        findViewByIdCached(R.id.loading_view)!!.visibility = View.GONE
        // Blurred results with users show the popup with the total like count, or 0 when none has
        // been observed. Unblurred results show the tip after 1000 ms unless it was dismissed.
        if (blur && this.userList.isNotEmpty()) {
            showUnlockPop(LikeCountHelper.observeAllCount().value ?: 0)
        } else if (this.userList.isNotEmpty()) {
            if (!SharedPrefUtils.getInstance().getBoolean("CLOSE_GIRL_LIKE_TIP")) {
                binding.refreshLayout.postDelayed({
                    showGirlLikeTip()
                }, 1000L)
            }
        }
    }

    fun setPresenter(presenter: LikesContract.Presenter?) {
        this.presenter = presenter
    }

    override fun onBackClick() {
        // Repeated taps are ignored through DoubleClickUtil.
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        onBackPressed()
    }

    override fun onActionClick() {

    }

    override fun onTitleClick() {

    }

    /**
     * The new-friend dialog appears only when the like succeeded and the user's status is
     * multiLike.
     */
    override fun updateUserLikeState(info: UserInfo, result: Boolean) {
        if (result && info.likeStatus == LikeStatus.multiLike) {
            showNewFriendDialog(info)
        }
    }

    // Looks up a view by id and keeps it for later lookups.
    fun findViewByIdCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {

        @JvmStatic
        fun startLikesActivity(activity: Activity) {
            val intent = Intent(activity, LikesActivity::class.java)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                val bundle =
                    ActivityOptions.makeCustomAnimation(
                        activity,
                        R.anim.bottom_to_top,
                        R.anim.top_to_bottom
                    ).toBundle()
                activity.startActivity(intent, bundle)
            } else {
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().init()
        // The isRegistered check avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setContentView(binding.root)
        // The presenter must exist before startRefresh, because startRefresh triggers onRefresh,
        // which calls presenter.loadLikes(true).
        setPresenter(LikesPresenter(this, this))
        setupViews()
        binding.refreshLayout.startRefresh()
        setStatisticsSource("likes_me")
        // Records, per current user id, that this screen has been entered.
        SharedPrefUtils.getInstance().putBoolean(
            "ENTER_LIKES_" + CurrentUserHelper.getInstance()
                .getCurrentUserId(), true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Sets the inherited stateSaved flag. An exception from the base save is sent to
        // Crashlytics instead of crashing, and the bundle is then cleared, so no saved state,
        // including fragment state, comes back on recreation.
        stateSaved = true
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        outState.clear()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubsStateChange(event: SubscriptionChangedMessageEvent?) {
        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(user: OldUser?) {
                user?.let {
                    if (it.isHiPlus && !isFinishing) {
                        hideUnlockPop()
                    }
                }
            }
        })
    }

    /**
     * Stops the active indicator and shows the empty message in the top bar with a 3000 duration.
     */
    override fun showEmptyState(isRefresh: Boolean) {
        finishRefreshing(isRefresh)
        showTopBarView(0, getString(R.string.match_show_empty), 3000)
    }

}
