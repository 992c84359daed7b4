/*
 * Shows a two-column grid of user cards, loaded page by page through a presenter that onCreate
 * creates and that the pull-to-refresh and load-more callbacks drive. The presenter replies
 * through onUsersLoaded or onLoadFailed, which merge pages into userList (shared with the adapter)
 * and switch the footer, load-more and empty states. Tapping a card stacks a detail fragment over
 * the grid, and tapping unlike goes to both the presenter and the adapter. A one-time tip bubble
 * is pinned above the first card's like button and follows it on scroll until dismissed. The title
 * tracks a live like count, which onStop resets.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.callback.ResultCallback
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.enums.LikeStatus
import com.quasaza.chacha.app.data.util.UserInfoUtils
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.modules.staggeredcard.NoMoreDataView
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity
import com.quasaza.chacha.app.mvp.likelist.model.LikeCountHelper
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.business.UserRelationUtils
import com.quasaza.chacha.app.view.CustomTitleView
import com.quasaza.chacha.app.widget.dialog.DialogSimpleCallback
import com.quasaza.chacha.app.widget.dialog.NewFriendDialog
import com.quasaza.chacha.databinding.ActLikesForGirlLayoutBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import org.slf4j.LoggerFactory

class LikesForGirlActivity : BaseTwoPInviteActivity(), LikesForGirlContract.View, CustomTitleView.OnNavigationListener {
    private val logger = LoggerFactory.getLogger("LikesForGirlActivity")
    val binding by lazy { ActLikesForGirlLayoutBinding.inflate(layoutInflater) }

    private var isRefreshing = true
    /**
     * Read by onUsersLoaded before finishRefreshing clears it, to tell whether an empty page came
     * from load-more.
     */
    private var isLoadingMore = false

    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val userList: MutableList<UserInfo> = ArrayList()
    private lateinit var adapter: LikesForGirlAdapter
    private var presenter: LikesForGirlContract.Presenter? = null

    /**
     * Registered only once the tip is shown, and removed when the tip is dismissed.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateLikeTipPosition()
        }
    }

    private fun initViews() {
        binding.customTitle.setOnNavigationListener(this)
        binding.refreshLayout.setHeaderView(ProgressLayout(this))
        // onRefresh restores the loading footer, because an empty load-more swaps in
        // NoMoreDataView and disables load-more.
        updateLoadMoreView(true)
        binding.refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                updateLoadMoreView(true)
                isRefreshing = true
                presenter?.loadLikes(true)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                isLoadingMore = true
                presenter?.loadLikes(false)
            }
        })

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(MediaGridInset(2, DensityUtil.dp2px(6F), true))
        binding.recyclerView.itemAnimator = null

        adapter = LikesForGirlAdapter(userList, object : LikesForGirlAdapter.CallBack {
            override fun onCardClicked(userInfo: UserInfo?) {
                userInfo?.let { showItemFragment(it) }
            }

            override fun onUnlikeClicked(userInfo: UserInfo?) {
                userInfo?.let { onUserInfoChanged(it) }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    fun setPresenter(presenter: LikesForGirlContract.Presenter?) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The presenter must be set before startRefresh, since the refresh listener calls
        // presenter?.loadLikes and does nothing while it is null.
        setPresenter(LikesForGirlPresenter(this, this))
        initViews()
        binding.refreshLayout.startRefresh()

        // The observer is bound to this activity's lifecycle, and each count is formatted into the
        // title string.
        LikeCountHelper.observeAllCount().observe(this, {
            binding.customTitle.setTitleText(ResourceUtil.getString(R.string.matches_like_count, it.toString()))
        })
    }

    override fun onUsersLoaded(users: MutableList<UserInfo>?, refresh: Boolean, hasMore: Boolean) {
        // Pull-to-refresh is switched off after any successful response, so later pages come only
        // from load-more.
        findViewById<TwinklingRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(false)
        // Captured first because finishRefreshing resets isLoadingMore to false.
        val wasLoadingMore = isLoadingMore
        finishRefreshing(refresh)

        // For example, a load-more that returns an empty list shows NoMoreDataView, while an empty
        // refresh leaves the footer alone.
        if ((users == null || users.isEmpty()) && wasLoadingMore) {
            updateLoadMoreView(false)
        }
        // A refresh replaces the list and load-more appends to it; null users after a refresh
        // leaves the list empty.
        if (refresh) {
            userList.clear()
        }
        users?.apply { userList.addAll(this) }
        adapter.notifyDataSetChanged()

        // hasMore decides the final load-more state, overriding what updateLoadMoreView set.
        findViewById<TwinklingRefreshLayout>(R.id.refresh_layout)?.setEnableLoadmore(hasMore)
        binding.tvEmptyNotice.setVisible(userList.isEmpty())

        // Runs only while there are cards and the tip has not been dismissed before. After 1000 ms
        // it checks again in case the activity is finishing or the list was emptied meanwhile.
        if (userList.isNotEmpty() && !SharedPrefUtils.getInstance().getBoolean(CLOSE_GIRL_LIKE_TIP)) {
            binding.refreshLayout.postDelayed({
                if (isFinishing || userList.isEmpty()) return@postDelayed
                binding.llLikeTip.visibility = View.VISIBLE
                binding.llLikeTip.setOnClickListener {
                    it.visibility = View.GONE
                    SharedPrefUtils.getInstance().putBoolean(CLOSE_GIRL_LIKE_TIP, true)
                    binding.recyclerView.removeOnScrollListener(scrollListener)
                }
                binding.refreshLayout.setEnableOverScroll(false)
                // Removing before adding keeps repeated page loads from stacking duplicate
                // listeners.
                binding.recyclerView.removeOnScrollListener(scrollListener)
                binding.recyclerView.addOnScrollListener(scrollListener)
                updateLikeTipPosition()
            }, 1000)
        }
    }

    // Keeps the like tip just above the first card's like button, with its arrow pointing at it.
    private fun updateLikeTipPosition() {
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // The tip only makes sense while item 0 is on screen; INVISIBLE keeps its layout so it can
        // still be measured later.
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            binding.llLikeTip.visibility = View.INVISIBLE
            return
        }
        val firstView = layoutManager.getChildAt(0) ?: return
        val likeView = firstView.findViewById<View>(R.id.like_img) ?: return
        val likeViewPos = IntArray(2)
        likeView.getLocationInWindow(likeViewPos)
        val contentViewPos = IntArray(2)
        binding.llLikeTip.getLocationInWindow(contentViewPos)

        // The measured positions already include the current translation, so adding the gap
        // converges. For example, like at y=800, tip top at 300 and height 120 give +380, and the
        // next call gives 0.
        val offsetY = likeViewPos[1] - contentViewPos[1] - binding.llLikeTip.height
        binding.llLikeTip.translationY += offsetY

        // The arrow is aligned once, while its translation is still 0. For example, like x=100
        // with width 40 and arrow x=20 with width 16 give centreX 100 and a shift of 92.
        if (binding.vLikeTipArrow.translationX == 0F) {
            val arrowPos = IntArray(2)
            binding.vLikeTipArrow.getLocationInWindow(arrowPos)
            val centreX = likeViewPos[0] - arrowPos[0] + likeView.width / 2
            val translationX = centreX - binding.vLikeTipArrow.width / 2
            binding.vLikeTipArrow.translationX += translationX
        }
        binding.llLikeTip.visibility = View.VISIBLE
    }

    override fun onBackClick() {
        // Drops back taps that DoubleClickUtil reports as too fast.
        if (DoubleClickUtil.isFastClick()) return
        onBackPressed()
    }

    override fun onMultiLikeReceived(userInfo: UserInfo, refresh: Boolean) {
        // The dialog appears only when the flag is true and the status is multiLike.
        if (refresh && userInfo.likeStatus == LikeStatus.multiLike) {
            showNewFriendDialog(userInfo)
        }
    }

    override fun onLoadFailed(refresh: Boolean) {
        finishRefreshing(refresh)
        // Shows the failure banner for 3000 ms.
        showTopBarView(0, getString(R.string.request_fail), 3000)
    }

    fun onInviteFinished() {
        // do nothing
    }

    /**
     * Fetches the current user first, so the dialog can show both avatars. Confirming sends a
     * friend request whose errors are only logged.
     */
    private fun showNewFriendDialog(userInfo: UserInfo) {
        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(currentUser: OldUser) {
                NewFriendDialog(currentUser.miniAvatar, userInfo.fetchAvatar(), userInfo.firstName,
                        object : DialogSimpleCallback<Any?> {
                            override fun onConfirm(data: Any?): Boolean {
                                requestFriendship(userInfo, object : ResultCallback {
                                    override fun onSuccess() {
                                        // do nothing
                                    }

                                    override fun onError(reason: String) {
                                        logger.error(reason)
                                    }
                                })
                                return true
                            }

                            override fun onCancel() {
                                // do nothing
                            }
                        }).showDialog(supportFragmentManager)
            }
        })
    }

    private fun requestFriendship(userInfo: UserInfo?, callback: ResultCallback) {
        // If userInfo is null or converts to null, no request is made and the callback is never
        // called.
        val matchUser: OldMatchUser = userInfo?.convertMatchUser() ?: return
        UserRelationUtils.addFriend(matchUser.uid, callback)
    }

    /**
     * The adapter refreshes the card only when UserInfoUtils.like returns true. A visible tip is
     * dismissed through its own click handler, which also saves the dismissal.
     */
    private fun onUserInfoChanged(userInfo: UserInfo) {
        presenter?.updateLikeStatus(userInfo)
        if (UserInfoUtils.like(userInfo)) adapter.updateItem(userInfo)
        if (binding.llLikeTip.visibility == View.VISIBLE) {
            binding.llLikeTip.callOnClick()
        }
    }

    /**
     * Clears both load flags; refresh picks which indicator of the layout stops.
     */
    private fun finishRefreshing(refresh: Boolean) {
        isRefreshing = false
        isLoadingMore = false

        findViewById<TwinklingRefreshLayout>(R.id.refresh_layout)?.apply {
            if (refresh) finishRefreshing()
            else finishLoadmore()
        }
    }

    /**
     * Exceptions from super are recorded in Crashlytics instead of crashing. The bundle is then
     * cleared, so nothing written to it is restored on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        stateSaved = true
        try {
            super.onSaveInstanceState(outState)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        outState.clear()
    }

    /**
     * An existing fragment is reused by tag; if it is already added, the call logs and returns so
     * the card is not opened twice. The user travels as JSON under USER_INFO_KEY, and the back
     * stack entry lets back close it with the reverse animation.
     */
    fun showItemFragment(userInfo: UserInfo) {
        val fragment: Fragment = getCardFragment()
        if (fragment.isAdded) {
            logger.error("item is added")
            return
        }
        val bundle = Bundle()
        bundle.putString("USER_INFO_KEY", GsonConverter.toJson(userInfo))
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_bottom_to_top_in, R.anim.slide_top_to_bottom_out, R.anim.slide_bottom_to_top_in, R.anim.slide_top_to_bottom_out)
                .add(R.id.fragment_container, fragment, "ITEM_FRAG_TAG")
                .addToBackStack(null)
                .commit()
    }

    private fun getCardFragment(): LikesForGirlCardFragment {
        val fragment = supportFragmentManager.findFragmentByTag("ITEM_FRAG_TAG") as LikesForGirlCardFragment?
        return fragment ?: LikesForGirlCardFragment()
    }

    /**
     * Enables load-more and shows a spinner footer, or disables it and shows the no-more-data
     * footer.
     */
    private fun updateLoadMoreView(showLoading: Boolean) {
        binding.refreshLayout.setEnableLoadmore(showLoading)
        if (showLoading) {
            binding.refreshLayout.setBottomView(LoadingView(this))
        } else {
            binding.refreshLayout.setBottomView(NoMoreDataView(this))
        }
    }

    override fun onStop() {
        super.onStop()
        // Resets the like counts each time the screen stops.
        LikeCountHelper.resetCounts()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, LikesForGirlActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
