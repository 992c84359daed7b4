/*
 * Pages through a list of MediaInfo cards in an RtlViewPager. It builds each page from per-type
 * pools of recycled ImageCardWidget views and shares one lazily created CustomPlayerView among
 * them. setData fills mediaList and reinstalls the adapter. Each page change moves the hook (this
 * view) from the previously tracked card to the new one and shows or hides a delayed loading
 * panel. Cards are found by their MediaInfo tag, and while pausePlayback holds lockCount above
 * zero no hook is attached or retried.
 */
package com.quasaza.chacha.app.widget.pcgcard

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.quasaza.chacha.R
import com.quasaza.chacha.app.util.ThreadExecutor
import com.quasaza.chacha.app.video.player.CustomPlayerView
import com.quasaza.chacha.app.video.player.IPlayer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ProfileVideoView : RtlViewPager, ImageCardWidget.Hook {
    companion object {
        /**
         * Lives in the companion object, so every instance shares it; true means muted, and
         * players start muted.
         */
        private var s_MuteStatusOpened = true
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var mCurrentItem = 0
    var onPageSelected: ((position: Int) -> Unit)? = null
    var mPhotoIndicatorView: PhotoIndicatorView? = null

    /**
     * If the new page holds the card already tracked, only the hook is reattached. Otherwise the
     * old card loses its hook, and the new card becomes tracked and gets the hook unless locked.
     * Example: swiping from a video on page 0 to an image on page 1 unhooks page 0, hooks page 1
     * and hides the panel.
     */
    private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            onPageSelected?.invoke(position)

            mCurrentItem = position
            mPhotoIndicatorView?.selectItem(position)
            // Records that the pager ever left the first page; nothing here resets it.
            if (position != 0) slided = true

            val card = mediaList[position]
            if (card === cardWeWantHookIt) {
                attachHookToCard(card, this@ProfileVideoView)
                return
            }

            cardWeWantHookIt?.let {
                attachHookToCard(it, null)
            }
            cardWeWantHookIt = card

            if (!isLocked()) attachHookToCard(card, this@ProfileVideoView)
            // Type 2 cards schedule the delayed loading panel; type 1 and all other types hide it.
            when (card.type) {
                1 -> setLoadingVisible(false)
                2 -> scheduleLoadingPanel()
                else -> {
                    setLoadingVisible(false)
                }
            }
        }
    }

    // player callback
    private val playStateCallback = object : IPlayer.PlaybackStateListener {
        override fun onPlaybackStateChanged(player: IPlayer?, state: Int) {
            // Player events are dropped until a card is tracked and then go only to that card's
            // page.
            val card = cardWeWantHookIt ?: return
            dispatchPlayerStateToCard(card, mPlayerView, state)

            // State 4 arms the delayed panel; states 3, -1, 0 and 5 hide it and cancel a pending
            // show; other states leave it alone.
            when (state) {
                4 -> scheduleLoadingPanel()
                3 -> setLoadingVisible(false)
                -1 -> setLoadingVisible(false)
                0 -> setLoadingVisible(false)
                5 -> setLoadingVisible(false)
                else -> {
                }
            }
        }
    }

    /**
     * Non-null only while a delayed show is pending, which keeps at most one show queued.
     */
    private var loadingRunnable: Runnable? = null
    var mLoadingPanel: View? = null

    /**
     * Read only in instantiateItem, so later changes reach only pages built afterwards; the same
     * holds for unlockCenter.
     */
    var mPhotoUnlockPrice = 0
    var mVideoUnlockPrice = 0

    var mPlayerView: CustomPlayerView? = null

    // 当前播放的视频，如果没有就是空
    private var cardWeWantHookIt: MediaInfo? = null

    var unlockCenter = true

    private val player: IPlayer?
        get() = mPlayerView?.player

    private fun pauseChildren() {
        // Walks only attached pages, which with the offscreen limit of 6 means the selected page
        // and up to six on each side.
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is ImageCardWidget) {
                view.onPause()
            }
        }
    }

    /**
     * Depth of nested pausePlayback calls; anything above zero blocks hook attachment and its
     * retries.
     */
    private var lockCount = 0

    protected fun isLocked(): Boolean {
        return lockCount > 0
    }

    // Shows the loading panel after a 300 ms delay
    private fun scheduleLoadingPanel() {
        // Re-posted when called off the main thread, so loadingRunnable is only read and written
        // on the main thread.
        if (!ThreadExecutor.isMainThread()) {
            post { scheduleLoadingPanel() }
            return
        }
        // A call while a show is pending does nothing, so the 300 ms counts from the first call
        // and is not restarted.
        if (loadingRunnable == null) {
            val runnable = Runnable {
                setLoadingVisible(true)
                loadingRunnable = null
            }
            loadingRunnable = runnable
            ThreadExecutor.getMainHandler().postDelayed(runnable, 300)
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        if (!ThreadExecutor.isMainThread()) {
            post { setLoadingVisible(show) }
            return
        }

        val context = context
        // Skipped while the host activity is finishing, so no panel is inflated into a closing
        // screen.
        if (context is Activity && context.isFinishing) return
        try {
            var panel = mLoadingPanel
            if (show) {
                // A delayed show that fires while the video plays is dropped.
                if (mPlayerView?.isPlaying == true) return

                if (panel == null) {
                    // Inflated on the first show and added to the pager's parent, centred, not to
                    // the pager itself. Exceptions here are swallowed by the catch below.
                    panel = LayoutInflater.from(context)
                        .inflate(R.layout.pcg_video_loading_panel, this, false)
                    (parent as ViewGroup).addView(
                        panel,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER
                        })
                    mLoadingPanel = panel
                } else if (panel.visibility == VISIBLE) {
                    return
                }
                panel?.visibility = VISIBLE
            } else {
                // Hiding also cancels a pending delayed show, so a show scheduled just before a
                // hide never appears.
                cancelLoadingPanel()
                if (panel != null && panel.getVisibility() == VISIBLE) {
                    panel.setVisibility(GONE)
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun cancelLoadingPanel() {
        loadingRunnable?.let {
            ThreadExecutor.getMainHandler().removeCallbacks(it)
            loadingRunnable = null
        }
    }

    private val logger: Logger = LoggerFactory.getLogger("ProfileVideoView")

    var unlockStaticChange = -1L
    var unlockMedia: ImageCardWidget.ItemListener? = null

    /**
     * Builds pages from mediaList and pools removed pages by their widget type, so a later page of
     * that type reuses the view instead of constructing a new one.
     */
    private val adapter = object : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
            recycleCard(view as ImageCardWidget)
        }

        fun recycleCard(view: ImageCardWidget) {
            // Reset before pooling, so a card leaves the pool with no leftover content.
            view.reset()

            // Unknown types fall back to the image pool.
            when (view.getType()) {
                1 -> imageCardPool.add(view)
                2 -> videoCardPool.add(view)
                3 -> privateImageCardPool.add(view)
                4 -> privateVideoCardPool.add(view)
                5 -> reserveCardPool.add(view)
                else -> imageCardPool.add(view)
            }
        }

        fun obtainImageCard(): ImageCardWidget {
            if (imageCardPool.isNotEmpty()) {
                // Pooled cards keep the item listener set when they were built; only new cards
                // receive the current unlockMedia.
                return (imageCardPool.removeAt(0))
            }

            val widget = ImageCardView(getContext())
            widget.setItemListener(unlockMedia)
            return widget
        }

        fun obtainVideoCard(): ImageCardWidget {
            if (videoCardPool.isNotEmpty()) {
                return (videoCardPool.removeAt(0))
            }

            val widget = VideoCardView(getContext())
            widget.setItemListener(unlockMedia)
            return widget
        }

        fun obtainPrivateImageCard(): ImageCardWidget {
            if (privateImageCardPool.isNotEmpty()) {
                return (privateImageCardPool.removeAt(0))
            }

            val widget = PrivateImageCardView(getContext())
            widget.setItemListener(unlockMedia)
            return widget
        }

        fun obtainPrivateVideoCard(): ImageCardWidget {
            if (privateVideoCardPool.isNotEmpty()) {
                return (privateVideoCardPool.removeAt(0))
            }

            val widget = PrivateVideoCardView(getContext())
            widget.setItemListener(unlockMedia)
            return widget
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val card = mediaList[position]
            // Any type other than 1 to 4 gets an image card.
            val widget = when (card.type) {
                1 -> obtainImageCard()
                2 -> obtainVideoCard()
                3 -> obtainPrivateImageCard()
                4 -> obtainPrivateVideoCard()
                else -> obtainImageCard()
            }
            val view = widget as View
            // This tag lets attachHookToCard and dispatchPlayerStateToCard find the page with
            // findViewWithTag, which matches tags by equals.
            view.tag = card

            widget.setUnlockCenter(unlockCenter)
            widget.setCard(card)
            widget.setSize(mPhotoUnlockPrice, mVideoUnlockPrice)
            container.addView(view)
            // The widget is the page key; isViewFromObject compares by identity, which holds
            // because the widget is the view.
            return widget
        }

        override fun getCount(): Int {
            return mediaList.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }
    var slided = false

    private val imageCardPool = ArrayList<ImageCardWidget>(2)
    private val videoCardPool = ArrayList<ImageCardWidget>(2)
    private val privateImageCardPool = ArrayList<ImageCardWidget>(2)
    private val privateVideoCardPool = ArrayList<ImageCardWidget>(2)
    private val reserveCardPool = ArrayList<ImageCardWidget>(2)
    /**
     * Feeds both the adapter and the page listener; setData replaces it in place and release
     * clears it.
     */
    private val mediaList = ArrayList<MediaInfo>()

    /** Puts the adapter in place before any data is set. */
    fun setup() = setupPager()

    private fun setupPager() {
        adapter.let {
            setAdapter(it)

            if (mediaList.isNotEmpty()) {
                val card = mediaList[0]
                // The first card's page may not exist yet, in which case attachHookToCard keeps
                // retrying.
                attachHookToCard(card, this)
            }

            // Taken off first, so setup and each setData leave the listener registered once.
            removeOnPageChangeListener(onPageChangeListener)
            addOnPageChangeListener(onPageChangeListener)
        }
    }

    /**
     * When no page carries this card yet, for example right after setAdapter before layout, it
     * retries every 100 ms while unlocked. Returns true only when the hook was set on this
     * attempt.
     */
    private fun attachHookToCard(card: MediaInfo, hook: ImageCardWidget.Hook?): Boolean {
        val view = findViewWithTag<View>(card) as ImageCardWidget?
        if (view != null) {
            view.setHook(hook)
            return true
        }
        if (!isLocked()) {
            postDelayed({
                if (!isLocked())
                    attachHookToCard(card, hook)
            }, 100)
        }
        return false
    }

    private fun dispatchPlayerStateToCard(card: MediaInfo, playerView: CustomPlayerView?, state: Int) {
        // With no page for the card the state is dropped and not retried.
        val view = findViewWithTag<View>(card) as ImageCardWidget?
        if (view != null) {
            view.setPlayerView(playerView, state)
        }
    }

    /**
     * Creates the shared player once and caches it in mPlayerView. Every call detaches it from its
     * current parent so the caller can add it to its own layout: the card on page 2 can take it
     * from page 1's container.
     */
    override fun getPlayerView(): CustomPlayerView {
        return (mPlayerView ?: CustomPlayerView(context).apply {
            setResizeMode(3)
            setPlayWhenReady(true)
            setStateListener(playStateCallback)
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }

            setLooping(true)

            // A new player starts from the shared mute flag.
            setMute(s_MuteStatusOpened)
            this@ProfileVideoView.mPlayerView = this
        }).also {
            (it.parent as ViewGroup?)?.removeView(it)
        }
    }

    fun setData(data: List<MediaInfo>, position: Int = 0) {
        mediaList.clear()
        mediaList.addAll(data)

        offscreenPageLimit = 6
        // Reinstalling the adapter makes the pager rebuild its pages from the new list; pages it
        // destroys go back to the pools.
        setupPager()

        if (mediaList.isNotEmpty()) {
            mCurrentItem = position
            setCurrentItem(position)
        }
    }

    fun unmute() {
        // Changes only the current player and leaves the shared flag, so isMuted still reports
        // muted and a later player starts muted.
        mPlayerView?.setMute(false)
    }

    fun toggleMute() {
        s_MuteStatusOpened = !s_MuteStatusOpened
        mPlayerView?.setMute(s_MuteStatusOpened)
    }

    fun isMuted() = s_MuteStatusOpened

    fun release() {
        mediaList.clear()
        // Detaching the adapter destroys the pages into the pools; the player is released and
        // dropped, so getPlayerView builds a new one.
        setAdapter(null)
        mPlayerView?.let {
            it.release()
            mPlayerView = null
        }
    }

    /**
     * Only the outermost call acts: it hides the panel, pauses every card and pauses the player if
     * its state is 4 or lower, returning true only then. Example: two overlapping callers raise
     * lockCount 0→1, which pauses, then 1→2, which just returns false.
     */
    fun pausePlayback(): Boolean {
        // 使用计数器
        if (++lockCount != 1) return false

        //// 取消弹窗
        setLoadingVisible(false)

        // 暂停所有的
        pauseChildren()

        val player = this.player
        if (player != null && player.state <= 4) {
            // 暂停播放
            pausedForPlayback = true
            player.pause()
            return true
        }
        return false
    }

    private var pausedForPlayback = false

    /**
     * While resumed is false, a call only sets it and returns, leaving lockCount unchanged; later
     * calls undo one pause each. At zero the player restarts if this view paused it and its state
     * is 5; otherwise the tracked card is hooked again.
     */
    fun resumePlayback() {
        if (!resumed) {
            resumed = true
            return
        }

        if (--lockCount > 0) return
        // Brings a count that went to -1 back to zero.
        lockCount = 0
        // 如果此前已经暂停过视频
        if (pausedForPlayback) {
            //恢复播放
            pausedForPlayback = false
            val player = this.player
            if (player != null && player.state == 5) {
                player.start()
                return
            }
        }

        cardWeWantHookIt?.let {
            attachHookToCard(it, this)
        }
    }

    /**
     * Starts false, so the first resumePlayback is absorbed; setResumed lets the owner set it
     * directly.
     */
    private var resumed = false

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun setIndicator(indicator: PhotoIndicatorView) {
        // The indicator is only moved from onPageSelected, not by setData.
        mPhotoIndicatorView = indicator
    }
}
