/*
 * Shows one user's profile as a pager of media cards above a scrollable block of name, price,
 * rating, labels and action buttons. setData stores the UserInfo and binds every view, then runs
 * the page listener for the current position so the first card gets its hook and loading state.
 * The adapter keeps separate pools of video and image cards, and one CustomPlayerView is created
 * lazily and handed to whichever card asks for it. Its state changes drive a loading panel that
 * appears after a delay. onPause and onResume keep a nesting count that controls hook binding and
 * pausing or restarting the player, and releaseResources drops the adapter and the player.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.quasaza.chacha.R
import com.quasaza.chacha.app.AppConstant
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.AppConfigInformation
import com.quasaza.chacha.app.data.CombinedConversationWrapper
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.enums.UnlockType
import com.quasaza.chacha.app.exts.formatNumber
import com.quasaza.chacha.app.exts.getFlagResId
import com.quasaza.chacha.app.exts.getScreenHeight
import com.quasaza.chacha.app.exts.hasText
import com.quasaza.chacha.app.exts.logEvent
import com.quasaza.chacha.app.exts.onClick
import com.quasaza.chacha.app.exts.toCountryName
import com.quasaza.chacha.app.exts.visible
import com.quasaza.chacha.app.helper.AppInformationHelper
import com.quasaza.chacha.app.helper.ConversationHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper
import com.quasaza.chacha.app.video.player.CustomPlayerView
import com.quasaza.chacha.app.video.player.IPlayer
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity
import com.quasaza.chacha.app.mvp.store.StoreTip
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.ThreadExecutor
import com.quasaza.chacha.app.widget.CardViewPager
import com.quasaza.chacha.app.widget.FlexboxLayoutManagerNoScroll
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog
import com.quasaza.chacha.app.exts.adapter.BaseRecyclerViewAdapter
import kotlinx.android.synthetic.main.view_user_profile.view.*
import org.jetbrains.anko.dip
import org.slf4j.LoggerFactory

/**
 * Acts as the ImageCardWidget.Hook that cards use to get the shared player through
 * obtainPlayerView. A card holds this hook only while it is the selected page and the view is not
 * paused.
 */
class UserProfileView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr), ImageCardWidget.Hook {
    private val logger = LoggerFactory.getLogger(javaClass)

    /**
     * True only when onPause itself paused the player, so onResume restarts only that player.
     */
    private var playerPaused = false
    /**
     * False until the first onResume or setResumed(true). While false, onResume just sets it and
     * leaves pauseCount alone.
     */
    private var resumed = false
    /**
     * Depth of nested onPause calls. isPaused reads it as paused whenever it is above 0.
     */
    private var pauseCount = 0
    /**
     * The ImageInfo of the selected page. onPageSelected compares it by identity, not equality.
     */
    private var currentImage: ImageInfo? = null
    /**
     * Backing list for pagerAdapter, rebuilt by bindUserInfo. Index 0 is always the video entry.
     */
    private val imageList = ArrayList<ImageInfo>(9)
    /**
     * Pools of detached cards, split by the card's type. destroyItem fills them and
     * instantiateItem takes from them, so pages reuse widgets.
     */
    private val imageRecycler = ArrayList<ImageCardWidget>(2)
    private val videoRecycler = ArrayList<ImageCardWidget>(2)
    var clicked = false
    var mPlayerView: CustomPlayerView? = null
    var mLoadingPanel: View? = null
    /**
     * Pending runnable that shows the loading panel after 300 ms. While it is non-null, further
     * requests are ignored, so the first deadline stands.
     */
    private var delayedLoadingTask: Runnable? = null
    var userInfo: UserInfo? = null
    private var activity: BaseAgoraActivity? = null
    /**
     * Sent as the "source" value in profile click events, and changed through setTrackFrom.
     */
    private var trackFrom = "waterfall"
    private var selectedStatusText: String? = ""
    private var unselectedStatusText: String? = ""
    /**
     * Share of screen height left for the content when it is pinned. For example, a 2000 px screen
     * gives a 2000 * 0.6 = 1200 px top margin.
     */
    private val heightRatio = 0.4f

    private var onLikeClick: (() -> Unit)? = null
    private var onSendGiftClick: (() -> Unit)? = null

    /**
     * Each page object is the card view itself, so isViewFromObject is a plain identity check.
     */
    private val pagerAdapter = object : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

        // The removed card is reset and returned to the pool that matches its own type.
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            val view = obj as ImageCardWidget
            recycleCard(view)
        }

        override fun getCount(): Int = imageList.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = imageList[position]
            // type 2 is a video card, everything else is shown as an image
            val view = if (image.type == 2)
                obtainVideoCard()
            else
                obtainImageCard()
            (view as View).tag = image
            view.setCard(image)
            container.addView(view as View)
            return view
        }

        private fun obtainImageCard(): ImageCardWidget =
                if (imageRecycler.isNotEmpty()) imageRecycler.removeAt(0) else ImageCardView(context)

        private fun obtainVideoCard(): ImageCardWidget =
                if (videoRecycler.isNotEmpty()) videoRecycler.removeAt(0) else VideoCardView(context)

        // reset runs before pooling, so a reused card shows nothing from its previous page.
        private fun recycleCard(view: ImageCardWidget) {
            view.reset()
            if (view.type == 2)
                videoRecycler += view
            else
                imageRecycler += view
        }

    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val card = imageList[position]
            // Selecting the current card again, as bindUserInfo does after a rebind, only rebinds
            // the hook, even while paused.
            if (card === currentImage) {
                bindHookToCard(card, this@UserProfileView)
                return
            }

            // The old card loses its hook, so only the selected card can claim the shared player.
            currentImage?.let { bindHookToCard(it, null) }
            currentImage = card

            // While paused, no hook is bound, and onResume rebinds it later.
            if (!isPaused) {
                bindHookToCard(card, this@UserProfileView)
            }

            // A video page schedules the loading panel 300 ms out. An image page hides the panel
            // and cancels any pending show.
            if (card.type == 2) {
                showLoadingDelayed()
            } else {
                setLoadingVisible(false)
            }
        }
    }

    private val playbackListener = object : IPlayer.PlaybackStateListener {
        // Each state is forwarded to the current card. States -1, 0, 3 and 5 hide the panel, 4
        // schedules it, and any other state leaves it as it is.
        override fun onPlaybackStateChanged(player: IPlayer?, state: Int) {
            val card = currentImage ?: return
            updatePlayerOnCard(card, mPlayerView, state)
            when (state) {
                -1, 0, 3, 5 -> setLoadingVisible(false)
                4 -> showLoadingDelayed()
            }
        }
    }

    init {
        // The layout must be inflated before the synthetic view accessors such as vp_pager are
        // used.
        inflateLayout()
        // The listener gets a back-reference to this view so it can scroll the content and call
        // adjustContentTop.
        vp_pager.setOnScrollListener(UserProfileViewInitTouchListener().also { it.profileView = this })
    }

    /**
     * Pins the content so it starts at 60% of the screen height, and restores a 100 dp fade edge.
     */
    fun adjustContentTop() {
        val layoutParams = rl_content.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = (getScreenHeight() * (1 - heightRatio)).toInt()
        rl_content.layoutParams = layoutParams
        edge_transparent_view.setTransparentSize(context.dip(100).toFloat())
    }

    /**
     * Only pages attached to the pager are paused. Pooled cards are detached and get no call.
     */
    private fun pauseAllCards() {
        val childCount = vp_pager.childCount
        for (i in 0 until childCount) {
            val view = vp_pager.getChildAt(i)
            if (view is ImageCardWidget) {
                view.onPause()
            }
        }
    }

    private fun showLoadingDelayed() {
        // Safe to call from any thread, because off the main thread it re-posts itself.
        if (!ThreadExecutor.isMainThread()) {
            post { showLoadingDelayed() }
            return
        }
        if (delayedLoadingTask != null) {
            return
        }
        // The runnable clears the field itself, so a later request can schedule again.
        // cancelDelayedLoading removes it from the same main handler.
        delayedLoadingTask = Runnable {
            setLoadingVisible(true)
            delayedLoadingTask = null
        }.also { ThreadExecutor.getMainHandler().postDelayed(it, 300L) }
    }

    private fun setLoadingVisible(visible: Boolean) {
        // View changes happen only on the main thread. Nothing changes while the hosting activity
        // is finishing.
        if (!ThreadExecutor.isMainThread()) {
            post { setLoadingVisible(visible) }
            return
        }

        val activity = context as? Activity
        if (activity != null && activity.isFinishing) {
            return
        }
        try {
            var view = mLoadingPanel
            if (visible) {
                // Once the first frame is rendered, the panel is never shown.
                if (mPlayerView?.isFirstFrameRendered() == true) {
                    // no loading panel once the player shows the video
                    return
                }
                // The panel is inflated on first use and added last, so it sits above the pager
                // and content.
                if (view == null) {
                    view =
                            LayoutInflater.from(context).inflate(R.layout.view_video_loading, this, false)
                    addView(view)
                    mLoadingPanel = view
                } else if (view.visibility == View.VISIBLE) {
                    return
                }
                view.visibility = View.VISIBLE
            } else {// hide loading panel
                // Hiding also cancels a pending delayed show, so a late runnable cannot reopen the
                // panel.
                cancelDelayedLoading()
                if (view != null && view.visibility == View.VISIBLE) {
                    view.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // ignored
        }

    }

    /**
     * With a coupon, the base fee is struck through and dimmed and the discounted fee is shown
     * beside it. Without one, the paint flags and alpha are reset and the discount text is hidden.
     */
    private fun updatePrice() {
        userInfo?.let { userInfo ->
            logger.debug("showPrice :{}", userInfo)
            priceOld.text = ResourceUtil.getFormattedString(R.string.price, userInfo.privateCallFee)
            val couponHelper = CallCouponHelper.getInstance()
            if (couponHelper.hasCoupon()) {
                priceOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                priceOld.alpha = 0.8f
                priceDiscount.text = ResourceUtil.getFormattedString(R.string.price, CallCouponHelper.getInstance().applyDiscount(userInfo.privateCallFee))
                priceDiscount.visibility = View.VISIBLE
            } else {
                priceOld.paint.flags = 0
                priceOld.alpha = 1.0f
                priceDiscount.visibility = View.GONE
            }
        }
    }

    /**
     * Puts the content flush with the bottom. For example, a 2000 px root and 700 px content give
     * a 1300 px top margin, and the fade edge is removed.
     */
    private fun resetContentMargin() {
        val layoutParams = rl_content.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.topMargin = root_view.height - rl_content.height
        rl_content.requestLayout()
        edge_transparent_view.setTransparentSize(0.0f)
    }

    private fun getPlayer(): IPlayer? {
        return mPlayerView?.player
    }

    /**
     * Can be called again for a new user, because bindUserInfo replaces the list and adapter and
     * avoids adding the page listener twice.
     */
    fun setData(userInfo: UserInfo) {
        this.userInfo = userInfo
        bindUserInfo()
    }

    private fun bindUserInfo() {
        updatePrice()
        userInfo?.let { info ->
            tv_name.text = info.firstName

            tv_age.text = ", ${info.age}"
            flagNation.setImageResource(getFlagResId(CCApplication.getInstance(), info.nation))

            if (hasText(info.introduction)) {
                tv_information.visible(true)
                tv_information.text = info.introduction
            }

            tv_country_name.text = info.nation.toCountryName()

            buttonLike.setImageResource(if (info.isLikeTalent) R.drawable.ic_like_clicked else R.drawable.likebutton)

            imageList.clear()
            // The first page is a video card built from the icon and videoUrl, and each picture
            // adds an image page. For example, 3 pictures give 4 pages.
            imageList += ImageInfo(info.icon, 2, info.videoUrl)
            if (!info.pictureList.isNullOrEmpty()) {
                info.pictureList.mapTo(imageList) { ImageInfo(it.fullsize) }
            }
            // Keeps up to 6 pages on each side attached, so findViewWithTag and pauseAllCards can
            // still reach them.
            vp_pager.offscreenPageLimit = 6
            // Setting the adapter again makes the pager rebuild its pages from the new imageList.
            vp_pager.setAdapter(pagerAdapter)
            // Removing the listener before adding it keeps repeated setData calls from registering
            // it twice.
            vp_pager.removeOnPageChangeListener(pageChangeListener)
            vp_pager.addOnPageChangeListener(pageChangeListener)

            indicator.setViewPager(vp_pager)

            tv_star.visible(true)
            ratingBar.visible(true)

            // A tap on either side of the pager steps one card, with no animation.
            vp_pager.setOnCustomClickListener(object : CardViewPager.OnCustomClickListener {
                override fun onCustomClick(isRight: Boolean) {
                    moveToAdjacentCard(isRight)
                }
            })
            ll_likeMe.onClick {
                onLikeClick?.invoke()
            }

            ll_sendGift.onClick {
                onSendGiftClick?.invoke()
            }

            ll_callPCGirl.visible(true)
            // Debounced and skipped once the activity is finished. The call is logged with
            // trackFrom, but the match user always gets "waterfall" as its call source.
            ll_callPCGirl.onClick {
                if (DoubleClickUtil.isDoubleClick()) {
                    return@onClick
                }
                if (ActivityUtil.isActivityFinished(activity)) {
                    return@onClick
                }
                logEvent("PROFILE_CLICK", "action", "pc", "source", trackFrom, "screen", userInfo!!.id.toString())
                val matchUser = info.convertMatchUser()
                matchUser.setIsPcGirl(true)
                matchUser.videoCallSource = "waterfall"
                ActivityUtil.startVideoCall(activity!!, matchUser, null)
            }

            ll_StartChat.onClick {
                if (DoubleClickUtil.isDoubleClick()) {
                    return@onClick
                }
                // A conversation that already exists opens directly. The error path offers a paid
                // unlock instead, priced from the app config.
                ConversationHelper.getInstance().getConversation(info.id, object : BaseGetObjectCallback<CombinedConversationWrapper> {
                    override fun onError(message: String?) {
                        AppInformationHelper.getInstance().getAppConfigInformation(object : BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
                            override fun onFetched(config: AppConfigInformation?) {
                                if (ActivityUtil.isActivityFinished(activity)) {
                                    return
                                }
                                val dialog = NewStyleBaseConfirmDialog()
                                val title = ResourceUtil.getFormattedString(R.string.profile_unlock_chat_dialog_content, config?.unlockUserConvPrice)
                                val button = ResourceUtil.getFormattedString(R.string.unlock_price, config?.unlockUserConvPrice)
                                dialog.setTexts("", title,
                                        ResourceUtil.getString(R.string.common_cancel), button)
                                dialog.setCancelableOutside(true)
                                dialog.setListener(object : NewStyleBaseConfirmDialog.Listener {
                                    override fun onConfirm(): Boolean {
                                        CurrentUserHelper.getInstance().getCurrentUser(object : GetCurrentUser.SimpleCallback() {
                                            override fun onFetched(user: OldUser?) {
                                                if (ActivityUtil.isActivityFinished(activity)) {
                                                    return
                                                }

                                                // If the balance is below the unlock price, the
                                                // store opens instead of unlocking.
                                                val remain = user!!.money.compareTo(config!!.unlockUserConvPrice)

                                                if (remain < 0) {
                                                    ActivityUtil.openStore(activity, AppConstant.EnterSource.waterfall, StoreTip.common, true)
                                                    return
                                                }
                                                ConversationHelper.getInstance().unlockConversation(info.id, UnlockType.talent, 0, object : BaseGetObjectCallback<CombinedConversationWrapper> {
                                                    override fun onFetched(wrapper: CombinedConversationWrapper?) {
                                                        // The balance is reduced locally and saved before
                                                        // the finished check, so the stored user reflects
                                                        // the spend even if the screen has closed.
                                                        user.money -= config.unlockUserConvPrice
                                                        CurrentUserHelper.getInstance().updateCurrentUser(user, BaseSetObjectCallback.SimpleCallback())

                                                        if (ActivityUtil.isActivityFinished(activity)) {
                                                            return
                                                        }
                                                        ActivityUtil.openConversation(activity, wrapper, false)
                                                        logEvent("PROFILE_CLICK", "action", "convo", "source", trackFrom, "screen", userInfo!!.id.toString())
                                                        logEvent("SPEND_GEMS", "reason", "unlock_convo", "reason_str", "unlock_convo", "amount",
                                                                config.unlockUserConvPrice.toString())
                                                    }

                                                    override fun onError(message: String?) {}
                                                })
                                            }
                                        })
                                        return true
                                    }

                                    override fun onCancel() {}
                                })
                                dialog.showDialog(activity?.supportFragmentManager)
                            }
                        })
                    }

                    override fun onFetched(combinedConversationWrapper: CombinedConversationWrapper) {
                        // An existing conversation is opened with this view's context, not the
                        // activity.
                        ActivityUtil.openConversation(context, combinedConversationWrapper, false)
                        logEvent("PROFILE_CLICK", "action", "convo", "source", trackFrom, "screen", userInfo!!.id.toString())
                    }
                })
            }

            tv_star.text = info.totalScore.formatNumber()
            ratingBar.rating = info.totalScore

            // The label list is hidden when labels are null or empty. Otherwise each row shows the
            // name, hides the count, and loads the selected icon when there is one.
            recyclerView.visible(!(info.labels.isNullOrEmpty()))
            if (!info.labels.isNullOrEmpty()) {
                recyclerView.layoutManager = FlexboxLayoutManagerNoScroll(context)
                recyclerView.adapter = BaseRecyclerViewAdapter(info.labels!!.toMutableList(), R.layout.card_item_label, { view, t, _ ->
                    val labelName: TextView = view.findViewById(R.id.tv_name)!!
                    labelName.text = t.name
                    view.findViewById<TextView>(R.id.count)!!.visible(false)
                    val icon: ImageView = view.findViewById(R.id.image)!!
                    if (t.icon != null) {
                        icon.visible(true)
                        Glide.with(CCApplication.getInstance())
                            .load(t.icon!!.selected).into(icon)
                    } else {
                        icon.visible(false)
                    }
                }, LayoutInflater.from(context))
            }

            // Runs once before the next draw, when rl_content and root_view have measured heights
            // for resetContentMargin.
            rl_content.doOnPreDraw {
                resetContentMargin()
                iv_toggle.visible(false)
            }


        }
        // ViewPager does not report the initial page as selected, so the listener is run by hand
        // to bind the hook and set the loading state.
        val position = vp_pager.currentItem
        pageChangeListener.onPageSelected(position)
    }

    /**
     * Returns true only if the card's view exists now. Otherwise it retries every 100 ms while not
     * paused, until the view appears.
     */
    private fun bindHookToCard(card: ImageInfo, hook: ImageCardWidget.Hook?): Boolean {
        val view = vp_pager.findViewWithTag<View>(card)
        if (view != null) {
            (view as ImageCardWidget).setHook(hook)
            return true
        }
        // the view has not been created yet, try again later
        if (!isPaused) {
            vp_pager.postDelayed(Runnable {
                if (!isPaused) {
                    bindHookToCard(card, hook)
                }
            }, 100)
        }
        return false
    }

    private fun cancelDelayedLoading() {
        if (delayedLoadingTask != null) {
            ThreadExecutor.getMainHandler().removeCallbacks(delayedLoadingTask!!)
            delayedLoadingTask = null
        }
    }

    /**
     * Does nothing if the page's view is not attached.
     */
    private fun updatePlayerOnCard(card: ImageInfo, player: CustomPlayerView?, state: Int) {
        val view = vp_pager.findViewWithTag<View>(card)
        if (view != null) {
            (view as ImageCardWidget).updatePlaybackState(player, state)
        }
    }

    private fun inflateLayout() {
        View.inflate(context, R.layout.view_user_profile, this)
    }

    /**
     * Returns false at either end. For example, with 4 pages and current 3, moving right gives 4,
     * which is not below 4, so nothing moves.
     */
    fun moveToAdjacentCard(isRight: Boolean): Boolean {
        val currentPosition = vp_pager.currentItem
        val targetPosition: Int
        targetPosition = if (isRight) {
            val nextPos = currentPosition + 1
            if (nextPos < imageList.size) {
                nextPos
            } else {
                return false
            }
        } else {
            val prePos = currentPosition - 1
            if (prePos >= 0) {
                prePos
            } else {
                return false
            }
        }
        if (targetPosition < 0 || currentPosition == targetPosition) {
            return false
        }
        vp_pager.setCurrentItem(targetPosition, false)
        return true
    }

    fun setOnLikeClick(onLikeClick: () -> Unit) {
        this.onLikeClick = onLikeClick
    }

    fun setOnSendGiftClick(onSendGiftClick: () -> Unit) {
        this.onSendGiftClick = onSendGiftClick
    }

    fun onResume() {
        // pauseCount counts nested pauses. Only the first onPause pauses anything, and only the
        // onResume that brings the count back to 0 resumes. The very first onResume only marks the
        // view as resumed and returns, unless setResumed(true) was called before it.
        clicked = false
        if (resumed) {
            // For example, two onPause calls make pauseCount 2. The first onResume brings it to 1
            // and returns, and the second brings it to 0 and resumes.
            if (--pauseCount > 0) {
                // still paused by something else
                return
            }
            // Clamped so an onResume without a matching onPause cannot drive the count negative.
            pauseCount = 0
        } else {
            resumed = true
            return
        }
        if (playerPaused) {
            playerPaused = false
            val player = getPlayer()
            // Only a player that onPause paused, and that now reports state 5, is restarted. In
            // that case the hook is not rebound.
            if (player != null && player.state == 5) {
                player.start()
                return
            }
        }
        // rebind card widget for current image
        currentImage?.let { bindHookToCard(it, this@UserProfileView) }
    }

    fun hideStartChat() {
        ll_StartChat.visible(false)
    }

    /**
     * Only the call that raises the count to 1 acts: it hides the panel, pauses the attached cards
     * and pauses the player if its state is 4 or lower. It returns true only when it paused the
     * player.
     */
    fun onPause(): Boolean {
        pauseCount++
        if (pauseCount != 1) {
            return false
        }
        setLoadingVisible(false)
        pauseAllCards()
        getPlayer()?.run {
            if (state > 4) {
                return false
            }
            playerPaused = true
            pause()
            return true
        }
        return false
    }

    /**
     * Setting true before the first onResume makes that call act as a real resume and decrement
     * pauseCount.
     */
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun setActivity(activity: BaseAgoraActivity) {
        this.activity = activity
    }

    /**
     * One muted, looping player fills its parent and is shared by all cards. It is detached from
     * any previous parent before being returned, so only the requesting card shows it.
     */
    override fun obtainPlayerView(): CustomPlayerView {
        var player = mPlayerView
        if (player == null) {
            player = CustomPlayerView(context)
            player.setResizeMode(3)
            player.setMute(true)
            player.setStateListener(playbackListener)
            val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            player.setLayoutParams(layoutParams)
            player.setLooping(true)
            mPlayerView = player
        }
        val parent = player.parent as ViewGroup?
        parent?.removeView(player)
        return player
    }

    fun setTrackFrom(trackFrom: String) {
        this.trackFrom = trackFrom
    }

    /**
     * Clearing the list and adapter destroys the pages. The player is released, and the next
     * obtainPlayerView builds a new one.
     */
    fun releaseResources() {
        imageList.clear()
        vp_pager.setAdapter(null)
        mPlayerView?.let { player ->
            player.release()
            mPlayerView = null
        }
    }

    /**
     * Uses the texts given to setStatusTexts, so call that first.
     */
    fun setStatus(online: Boolean) {
        if (online) {
            view_status.setVisibility(View.VISIBLE)
            tv_status.setSelected(true)
            tv_status.setText(selectedStatusText)
            tv_status.setTextColor(ResourceUtil.getColor(R.color.colorAccent))
        } else {
            view_status.setVisibility(View.GONE)
            tv_status.setSelected(false)
            tv_status.setText(unselectedStatusText)
            tv_status.setTextColor(ResourceUtil.getColor(R.color.C_888AAD))
        }
    }

    fun setStatusTexts(selected: String?, unselected: String?) {
        selectedStatusText = selected
        unselectedStatusText = unselected
    }

    fun onVisibilityChanged(visible: Boolean) {}

    protected val isPaused: Boolean
        get() = pauseCount > 0
}
