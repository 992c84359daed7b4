/*
 * Shows a received public-room match and steps it through timed stages. showMatchReceived must run
 * before the view is created, because initViews, called from onViewCreated, reads mMatch and
 * mCurrentWrapper and starts the accept timeout. Accepting swaps that timeout for a connecting
 * timeout. If connecting runs out, an enter-room prompt appears with its own 5000 ms timeout. All
 * three runnables share one main-thread handler, and setMatchVisible cancels every one of them
 * before the fragment goes away.
 */
package com.quasaza.chacha.app.mvp.discover.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quasaza.chacha.R
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.OldMatch
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.OnlineOption
import com.quasaza.chacha.app.data.OtherUserWrapper
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.business.MatchSessionEventUtil
import com.quasaza.chacha.databinding.ViewPublicRoomMatchReceivedLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.LoggerFactory

@NBSInstrumented
class PublicRoomMatchReceivedFragment : AbsMatchReceivedFragment() {
    private val logger = LoggerFactory.getLogger(PublicRoomMatchReceivedFragment::class.java.simpleName)

    /**
     * Uses the main looper, so the timeout runnables may touch views. Each runnable is removed
     * before it is posted, so at most one of each is pending and posting again restarts its
     * countdown.
     */
    private var handler = Handler(Looper.getMainLooper())

    lateinit var binding: ViewPublicRoomMatchReceivedLayoutBinding
    lateinit var mMatch: OldMatch
    lateinit var currentUser: OldUser
    lateinit var mCurrentWrapper: OtherUserWrapper

    /**
     * Copied in showMatchReceived; when true, initViews schedules a programmatic accept click.
     */
    private var autoAccept = false

    // Fires when the match was neither accepted nor skipped in time
    private val hideTimeoutRunnable = Runnable {
        hideAcceptTimeout()
    }

    // Fires when connecting after accept takes too long
    private val skipTimeoutRunnable = Runnable {
        showEnterRoomPrompt()
    }

    // Fires when the enter-room prompt was left unanswered
    private val enterRoomTimeoutRunnable = Runnable {
        hideAllAndEnterRoomOnly()
    }

    private val avatarOptions = RequestOptions().placeholder(R.drawable.icon_default_head)
        .dontAnimate()
        .centerCrop()

    /**
     * Moves the card to the connecting stage: it hides both buttons and tells the listener the
     * match passed. It then replaces the accept timeout with the connecting timeout, whose length
     * comes from remote config.
     */
    private fun onAcceptClick(view: View) {
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        binding.tvDiscoverMatchAccept.visibility = View.GONE
        binding.tvDiscoverMatchSkip.visibility = View.GONE
        binding.tvDiscoverMatchConnecting.visibility = View.VISIBLE
        listener?.onMatchPassed(mMatch, autoAccept)
        MatchSessionEventUtil.onAcceptClick()
        // The accept timeout is cancelled here so it cannot still report the match as timed out
        // while connecting.
        handler.removeCallbacks(hideTimeoutRunnable)
        handler.removeCallbacks(skipTimeoutRunnable)
        handler.postDelayed(skipTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().userPublicMatchConnectingTime)
    }

    /**
     * Hides every action and reports the match with false, unlike the timeout paths, which pass
     * true.
     */
    private fun onSkipClick(view: View) {
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        binding.tvDiscoverMatchAccept.visibility = View.GONE
        binding.tvDiscoverMatchSkip.visibility = View.GONE
        binding.tvDiscoverMatchConnecting.visibility = View.GONE
        listener?.onMatchReported(mMatch, false)
    }

    private fun onEnterRoomClick(view: View) {
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        // Set before notifying, so the listener receives the match already flagged for entering
        // the room.
        mMatch.isPublicMatchEnter = true
        listener?.onMatchLiked(mMatch, false)
    }

    /**
     * Runs 200 ms after initViews when autoAccept is set. performClick goes through onAcceptClick,
     * double-click check included, and nothing happens if the fragment is no longer showing.
     */
    private fun autoClickAccept() {
        if (isShowing) {
            binding.tvDiscoverMatchAccept.performClick()
        }
    }

    /**
     * Reached when connecting outlasts the remote-config time. It swaps the title and offers the
     * skip and enter-room buttons, then gives 5000 ms before hideAllAndEnterRoomOnly reports the
     * match.
     */
    private fun showEnterRoomPrompt() {
        binding.tvDiscoverMatchAccept.visibility = View.GONE
        binding.tvDiscoverMatchConnecting.visibility = View.GONE
        binding.tvDiscoverMatchTitle.setText(R.string.chat_room_enter_room_prompt)
        binding.tvDiscoverMatchSkip.visibility = View.VISIBLE
        binding.tvDiscoverMatchEnterRoom.visibility = View.VISIBLE

        handler.removeCallbacks(enterRoomTimeoutRunnable)
        handler.postDelayed(enterRoomTimeoutRunnable, 5000)
    }

    private fun hideAllAndEnterRoomOnly() {
        binding.tvDiscoverMatchAccept.visibility = View.GONE
        binding.tvDiscoverMatchConnecting.visibility = View.GONE
        binding.tvDiscoverMatchSkip.visibility = View.GONE
        binding.tvDiscoverMatchEnterRoom.visibility = View.GONE
        listener?.onMatchReported(mMatch, true)
    }

    /**
     * Accept-timeout path: removes all actions and reports the match with true, the same flag
     * hideAllAndEnterRoomOnly uses.
     */
    private fun hideAcceptTimeout() {
        binding.tvDiscoverMatchAccept.visibility = View.GONE
        binding.tvDiscoverMatchSkip.visibility = View.GONE
        binding.tvDiscoverMatchConnecting.visibility = View.GONE
        listener?.onMatchReported(mMatch, true)
    }

    /**
     * Also called from showMatchAccepted, so a newly accepted match refreshes the avatar and name.
     */
    private fun updateReceivedInfo() {
        Glide.with(CCApplication.getInstance())
            .load(mCurrentWrapper.miniAvatar)
            .apply(avatarOptions)
            .into(binding.avatarImage)
        binding.tvDiscoverMatchReceiveName.text = "${mCurrentWrapper.availableName},"
        binding.tvDiscoverMatchReceiveName.visibility = View.VISIBLE
        // The icon becomes the right compound drawable of the age view; a missing first wrapper
        // gives 0, which clears it.
        binding.tvDiscoverMatchReceiveAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, mMatch.matchRoom.firstMatchUserWrapper?.genderIconSelected
            ?: 0, 0)
    }

    private fun initViews() {
        // The age text is filled only when isNoVipAge is true and set empty otherwise, while the
        // gender icon is still applied by updateReceivedInfo.
        if (mCurrentWrapper.isNoVipAge) {
            binding.tvDiscoverMatchReceiveAge.text = mCurrentWrapper.age.toString()
        } else {
            binding.tvDiscoverMatchReceiveAge.text = ""
        }
        binding.tvDiscoverMatchTitle.setText(R.string.chat_room_finding_prompt)
        updateReceivedInfo()

        binding.tvDiscoverMatchAccept.setOnClickListener {
            onAcceptClick(it)
        }

        binding.tvDiscoverMatchSkip.setOnClickListener {
            onSkipClick(it)
        }

        binding.tvDiscoverMatchEnterRoom.setOnClickListener {
            onEnterRoomClick(it)
        }

        if (autoAccept) {
            binding.root.postDelayed({
                autoClickAccept()
            }, 200)
        }
        handler.removeCallbacks(hideTimeoutRunnable)
        // Starts the first stage's countdown from remote config; hideAcceptTimeout reports the
        // match if neither button was pressed in time.
        handler.postDelayed(hideTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().matchAcceptStage3)
    }

    override fun showMatchReceived(match: OldMatch, currentUser: OldUser, autoAccept: Boolean, onlineOption: OnlineOption?) {
        mMatch = match
        this.currentUser = currentUser
        this.autoAccept = autoAccept

        val firstWrapper = mMatch.matchRoom.firstMatchUserWrapper
        // Without a first user wrapper, the fragment removes itself instead of storing a wrapper.
        if (firstWrapper == null) {
            removeFragment()
        } else {
            mCurrentWrapper = firstWrapper
        }
    }

    /**
     * The match is ignored; the fragment is removed without the hide animation.
     */
    override fun showMatchBlur(match: OldMatch?) {
        setMatchVisible(false)
    }

    /**
     * A null match leaves the views untouched; otherwise the card jumps to the connecting stage
     * and shows the new match's info.
     */
    override fun showMatchAccepted(match: OldMatch?) {
        if (match != null) {
            binding.tvDiscoverMatchAccept.visibility = View.GONE
            binding.tvDiscoverMatchSkip.visibility = View.GONE
            binding.tvDiscoverMatchConnecting.visibility = View.VISIBLE
            binding.tvDiscoverMatchEnterRoom.visibility = View.GONE
            mMatch = match
            updateReceivedInfo()
        }
    }

    /**
     * Every timeout is cancelled first so none fires on a leaving fragment. With needHideAnim,
     * removal is committed with the exit animation only if mainView is inactive, state is not
     * saved and the fragment is added. The isStateSaved check keeps commit from throwing
     * IllegalStateException. isShowing is cleared whether or not the transaction ran.
     */
    override fun setMatchVisible(needHideAnim: Boolean) {
        logger.debug("tryHide")
        handler.removeCallbacks(hideTimeoutRunnable)
        handler.removeCallbacks(skipTimeoutRunnable)
        handler.removeCallbacks(enterRoomTimeoutRunnable)

        if (needHideAnim) {
            if (!mainView.isViewActive() && !isStateSaved && isAdded) {
                val transaction = mainView.childFragmentManager.beginTransaction()
                // An enter animation of 0 means none; only the exit animation plays.
                transaction.setCustomAnimations(0, R.anim.anim_discover_match_receive_out)
                transaction.remove(this)
                transaction.commit()
            }

            isShowing = false
        } else {
            removeFragment()
        }
    }

    /**
     * Clears every action before removing the fragment without animation; setMatchVisible also
     * cancels the timeouts.
     */
    override fun hideMatchReceived() {
        binding.tvDiscoverMatchAccept.visibility = View.GONE
        binding.tvDiscoverMatchSkip.visibility = View.GONE
        binding.tvDiscoverMatchConnecting.visibility = View.GONE
        binding.tvDiscoverMatchEnterRoom.visibility = View.GONE
        setMatchVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The NBSFragmentSession begin and end calls bracket the inflation; onStart and onResume
        // wrap their super calls the same way.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = ViewPublicRoomMatchReceivedLayoutBinding.inflate(inflater, container, false)
        val rootView = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
