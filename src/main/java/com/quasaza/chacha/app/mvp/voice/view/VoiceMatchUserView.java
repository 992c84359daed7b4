/*
 * Drives the on-screen controls of an active voice match: close, microphone, loudspeaker, report,
 * gift, chat, and a like button whose icon and tip follow two flags, receivedLike and likedByMe.
 * show() resets the controls and flags for a new match, starts the duration stopwatch, schedules a
 * delayed tip and registers for headset changes. hide() reverses that and drops all pending
 * handler posts, and destroy() runs hide() before clearing references. User taps go out through
 * the Listener interface. Incoming like, message and gift events come in through public methods,
 * and each like change also updates the floating minimized voice view's like icon.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.HeadsetStateHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.util.AnimationCommonUtils;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.StopWatchView;
import com.quasaza.chacha.app.widget.roomchat.MessageBean;
import com.quasaza.chacha.app.widget.roomchat.MessagesAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Built over an already inflated root view. ButterKnife.bind in the constructor fills the bound
 * fields through VoiceMatchUserView_ViewBinding, which also wires the click handlers below.
 */
public class VoiceMatchUserView implements BaseVoiceView {

    private static final Logger logger = LoggerFactory.getLogger(VoiceMatchUserView.class);
    @BindView(2131362506)
    ImageView mMatchClose;
    @BindView(2131362508)
    ImageView mMatchMicrophone;
    @BindView(2131362507)
    ImageView mMatchLoudspeaker;
    @BindView(2131362509)
    ImageView mMatchReport;
    @BindView(2131362606)
    View mToolContent;
    @BindView(2131362510)
    View mSendMessageBtn;

    @BindView(2131363915)
    StopWatchView mMatchDuration;

    @BindView(2131363503)
    TextView mMatchUserLikeTip;

    @BindView(2131362170)
    View mAddFriendBtn;
    @BindView(2131362280)
    ImageView mAddFriendIcon;
    @BindView(2131362775)
    LottieAnimationView mLottiHeart;
    @BindView(2131362774)
    LottieAnimationView mLottiDot;
    @BindView(2131363504)
    TextView mMatchUserReactionTip;

    @BindView(2131363143)
    RecyclerView mChatMessagesView;

    @BindView(2131363947)
    GiftDisplayView mSendGiftSuccessView;

    @BindView(2131363042)
    View mChatMessageHeightView;

    /**
     * Peer of the current match, taken from the match room in show(). The like, report and
     * incoming-message paths return early while it is null.
     */
    private OtherUserWrapper otherUserWrapper;

    /**
     * Set from show()'s myUser argument. Its mini avatar is attached to each message sent from
     * this device in sendTextMessage().
     */
    private OldUser matchedUser;

    private Listener listener;

    private View rootView;

    /**
     * Created on the constructing thread's looper. It carries the delayed tip runnables, and both
     * show() and hide() remove every pending post.
     */
    private Handler handler;

    private MessagesAdapter messagesAdapter;

    /**
     * receivedLike is set when the peer likes and likedByMe when this user does; both true means a
     * mutual match. show() resets both to false.
     */
    private boolean receivedLike;
    private boolean likedByMe;

    /**
     * Milliseconds a like tip stays up before hideLikeTipRunnable fades it.
     */
    private int tipDelay = 3000;

    /**
     * Registered in show() and removed in hide(), so headset changes only affect the toggle while
     * a match is shown.
     */
    private HeadsetStateHelper.HeadsetStateListener headsetStateListener = new HeadsetStateHelper.HeadsetStateListener() {
        @Override
        public void onHeadsetStateChanged(boolean connect) {
            updateLoudspeaker(connect);
        }
    };

    /**
     * Binds views first, because the fields used next are null until then. Sets up the chat list
     * as a non-reversed vertical list, and lets any touch on the root dismiss both tip labels.
     */
    @SuppressLint("ClickableViewAccessibility")
    public VoiceMatchUserView(View rootView) {
        this.rootView = rootView;
        handler = new Handler();
        ButterKnife.bind(this, rootView);
        mChatMessagesView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);

        this.rootView.setOnTouchListener((v, event) -> onRootTouch(v, event));
    }


    /**
     * Returning false leaves the event unconsumed by this listener, so dismissing the tips does
     * not swallow the touch.
     */
    private boolean onRootTouch(View view, MotionEvent event) {
        if (rootView != null) {
            mMatchUserLikeTip.setVisibility(View.GONE);
            mMatchUserReactionTip.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * State after this user likes first: the icon switches, the heart animation plays, and the
     * floating view's setLikeIcon gets false as its flag.
     */
    private void showLikedByMe() {
        logger.debug("onLikedByMe");
        mAddFriendIcon.setImageResource(2131231402);
        mLottiHeart.setVisibility(View.VISIBLE);
        mLottiHeart.playAnimation();

        showAddFriendTip();
        FloatVoiceHelper.getInstance().getMinVoiceView().setLikeIcon(2131231404, false);
    }

    /**
     * showAnim is only logged. Both callers get the same 400 ms icon change and 200 ms fade-out of
     * the heart and dot animations.
     */
    private void showMutualMatch(boolean showAnim) {
        logger.debug("onMutualMatched:{}", showAnim);
        AnimationCommonUtils.changeImageWithAnimation(mAddFriendIcon, 2131231406, 400L);
        AnimationCommonUtils.fadeOutView(mLottiHeart, 200L);
        AnimationCommonUtils.fadeOutView(mLottiDot, 200L);

        showAddFriendTip();
        FloatVoiceHelper.getInstance().getMinVoiceView().setLikeIcon(2131231405, false);
    }

    /**
     * The only like state that passes true to the floating view's setLikeIcon. It also shows the
     * dot animation.
     */
    private void showReceiveLike() {
        logger.debug("onReceiveLike");
        mAddFriendIcon.setImageResource(2131231401);
        mLottiDot.setVisibility(View.VISIBLE);

        showAddFriendTip();
        FloatVoiceHelper.getInstance().getMinVoiceView().setLikeIcon(2131231403, true);
    }

    /**
     * With a headset connected the toggle is disabled and keeps whatever selection it had. On
     * disconnect it is re-enabled and forced to selected.
     */
    private void updateLoudspeaker(boolean connect) {
        mMatchLoudspeaker.setEnabled(!connect);
        if (!connect) {
            mMatchLoudspeaker.setSelected(true);
        }
    }

    @OnClick(R.id.iv_match_duration)
    public void onCloseClick() {
        if (listener != null) {
            listener.onCloseMatch();
        }
    }

    /**
     * Cancels the pending delayed tip before acting. Example: the peer already liked (receivedLike
     * true) and this is the first tap, so likedByMe becomes true, the mutual state shows and
     * onAcceptLike fires. A first tap with no incoming like fires onSendLike instead. Later taps
     * only show the waiting tip, and only while no like has come back. The listener must already
     * be set, as both callbacks here are called without a null check.
     */
    @OnClick(R.id.add_friend_btn)
    public void onLikeRequestClick() {
        if (otherUserWrapper == null) {
            return;
        }
        handler.removeCallbacks(showAddFriendTipRunnable);
        if (likedByMe) {
            if (!receivedLike) {
                showWaitAcceptTip();
            }
        } else {
            likedByMe = true;
            if (receivedLike) {
                showMutualMatch(true);
                listener.onAcceptLike(otherUserWrapper);
            } else {
                showLikedByMe();
                listener.onSendLike(otherUserWrapper);
            }
        }
    }

    /**
     * Returns early while a tip is visible, so repeated taps neither replace its text nor restart
     * its timer. Otherwise it moves the tip to 47dp from the right and schedules the hide after
     * tipDelay.
     */
    private void showWaitAcceptTip() {
        logger.debug("showWaiteAcceptTip");
        if (mMatchUserLikeTip.getVisibility() == View.VISIBLE) {
            return;
        }
        mMatchUserLikeTip.setText(2131951992);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMatchUserLikeTip.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dpToPx(47.0F);
        mMatchUserLikeTip.setLayoutParams(layoutParams);
        mMatchUserLikeTip.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideLikeTipRunnable);
        handler.postDelayed(hideLikeTipRunnable, tipDelay);
    }

    @OnClick(R.id.gift_view)
    public void onGiftClick() {
        requestGift();
    }

    /**
     * The view's selected state is the source of truth. It is flipped first, then the new value is
     * reported.
     */
    @OnClick(R.id.switch_microphone)
    public void onSwitchMicrophone() {
        boolean isSelect = !mMatchMicrophone.isSelected();
        mMatchMicrophone.setSelected(isSelect);
        if (listener != null) {
            listener.onSwitchMicrophone(isSelect);
        }
    }

    @OnClick(R.id.switch_loudspeaker)
    public void onSwitchLoudspeaker() {
        boolean isSelect = !mMatchLoudspeaker.isSelected();
        mMatchLoudspeaker.setSelected(isSelect);
        if (listener != null) {
            listener.onSwitchLoudspeaker(isSelect);
        }
    }

    @OnClick(R.id.iv_match_report)
    public void onReportUser() {
        if (listener != null && otherUserWrapper != null) {
            listener.onReportUser(otherUserWrapper);
        }
    }

    /**
     * The selected state blocks repeat taps until updateChatHeight(false, ...), show() or hide()
     * clears it.
     */
    @OnClick(R.id.iv_send_message)
    public void onSendMsgClick() {
        if (mSendMessageBtn.isSelected()) {
            return;
        }
        mSendMessageBtn.setSelected(true);
        if (listener != null) {
            listener.onSendMessageClick();
        }
    }

    public void setToolBottomMargin(int margin) {
        MarginUtil.setMargins(mToolContent, 0, 0, 0, margin);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Positions the chat list's height view. With chat open, the bottom margin is inputHeight plus
     * a dimension resource plus 10dp, and the top margin is 60dp. With chat closed, the bottom
     * margin is 100dp and the top margin follows the background image sibling's bottom edge, but
     * only when that view is found. rootView must have a ViewGroup parent when this runs.
     */
    public void updateChatHeight(boolean showChatLayout, int inputHeight) {
        mSendMessageBtn.setSelected(showChatLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mChatMessageHeightView.getLayoutParams();
        layoutParams.bottomMargin = showChatLayout ? inputHeight + DensityUtil.getDimensionPixelSize(2131165333) + DensityUtil.dpToPx(10.0F)
                : DensityUtil.dpToPx(100.0F);
        if (((ViewGroup) rootView.getParent()).findViewById(R.id.img_bg_voice_background) != null) {
            layoutParams.topMargin = showChatLayout ? DensityUtil.dpToPx(60.0F) : ((ViewGroup) rootView.getParent()).findViewById(R.id.img_bg_voice_background).getBottom();
        }
        mChatMessageHeightView.setLayoutParams(layoutParams);
    }

    /**
     * Order matters here. Pending posts are cleared before the add-friend tip is posted again, and
     * rootView is set to GONE before slideInAndFadeViews brings it in. The stopwatch starts only
     * if it was hidden, so a second show() without hide() leaves a running timer alone.
     */
    public void show(OldMatch oldMatch, boolean showChat, OldUser myUser) {
        logger.debug("show :{}", mMatchDuration.getVisibility() == View.GONE);
        handler.removeCallbacksAndMessages(null);

        matchedUser = myUser;

        messagesAdapter.clearMessages();

        mSendMessageBtn.setVisibility(View.VISIBLE);
        mSendMessageBtn.setSelected(false);

        mMatchClose.setVisibility(View.VISIBLE);
        mMatchClose.setSelected(false);
        // Close stays unselected and unclickable until enableClose() is called.
        mMatchClose.setClickable(false);

        // Microphone top margin: 12dp when chat is shown, 68dp otherwise.
        int margin = DensityUtil.dpToPx(showChat ? 12.0F : 68.0F);
        MarginUtil.setMargins(mMatchMicrophone, 0, margin, 0, 0);
        mMatchMicrophone.setVisibility(View.VISIBLE);
        mMatchMicrophone.setSelected(false);
        mMatchLoudspeaker.setVisibility(View.VISIBLE);
        mMatchLoudspeaker.setSelected(true);
        mMatchReport.setVisibility(View.VISIBLE);

        receivedLike = false;
        likedByMe = false;
        mAddFriendIcon.setImageResource(2131231401);
        FloatVoiceHelper.getInstance().getMinVoiceView().setLikeIcon(2131231403, false);

        handler.removeCallbacks(showAddFriendTipRunnable);
        // The first tip delay comes from FirebaseRemoteConfigHelper rather than a constant.
        handler.postDelayed(showAddFriendTipRunnable, FirebaseRemoteConfigHelper.getInstance().getAddFriendTipDelay());

        otherUserWrapper = oldMatch.getMatchRoom().getFirstMatchUserWrapper();
        if (mMatchDuration.getVisibility() == View.GONE) {
            mMatchDuration.setUpdateListener(FloatVoiceHelper.getInstance().getMinVoiceView());
            mMatchDuration.start();
            mMatchDuration.setVisibility(View.VISIBLE);
        }

        rootView.setVisibility(View.GONE);
        DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0L, DensityUtil.dpToPx(50.0F), rootView);

        HeadsetStateHelper.getInstance().addListener(headsetStateListener);
        // Applies the current headset state now instead of waiting for a change. Then it starts
        // with the chat layout closed, using 0 as the input height.
        updateLoudspeaker(HeadsetStateHelper.getInstance().isHeadsetConnected());
        updateChatHeight(false, 0);
    }

    public void enableClose() {
        mMatchClose.setSelected(true);
        mMatchClose.setClickable(true);
    }

    /**
     * Stops the stopwatch only if it is visible, matching show()'s start. Removing all handler
     * posts drops any scheduled tip show or hide, so none fires after the match ends.
     */
    public void hide() {
        logger.debug("hide :{}", mMatchDuration.getVisibility() == View.VISIBLE);
        if (mMatchDuration.getVisibility() == View.VISIBLE) {
            mMatchDuration.setVisibility(View.GONE);
            mMatchDuration.stop();
            mMatchDuration.setUpdateListener(null);
        }

        mMatchClose.setSelected(false);
        mMatchClose.setClickable(false);
        mMatchMicrophone.setSelected(false);
        mMatchLoudspeaker.setSelected(false);

        mLottiDot.setVisibility(View.GONE);
        mLottiHeart.setVisibility(View.GONE);
        mMatchUserLikeTip.setVisibility(View.GONE);

        mSendMessageBtn.setSelected(false);
        if (rootView.getVisibility() == View.VISIBLE) {
            DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0L, DensityUtil.dpToPx(50.0F), rootView);
        }

        handler.removeCallbacksAndMessages(null);

        HeadsetStateHelper.getInstance().removeListener(headsetStateListener);
    }

    /**
     * Runs hide() first so the headset listener and handler posts are released before rootView is
     * cleared. After this, show() would dereference the null rootView.
     */
    @Override
    public void destroy() {
        hide();
        rootView = null;
        hideLikeTipRunnable = null;
        showAddFriendTipRunnable = null;
        hideReactionTipRunnable = null;
    }

    /**
     * Incoming messages carry the peer's avatar and the given time, and pass true as
     * addMessageAndScroll's last argument; own messages pass false.
     */
    public void addReceivedMessage(String text, String time) {
        if (otherUserWrapper == null) {
            return;
        }
        MessageBean messageBean = new MessageBean(otherUserWrapper.getMiniAvatar(), text, time);
        messagesAdapter.addMessageAndScroll(messageBean, mChatMessagesView, true);
    }

    /**
     * Logs the sent event to both analytics utilities, then adds the message with a null time.
     */
    public void sendTextMessage(String text) {
        if (matchedUser == null) {
            return;
        }
        AnalyticsUtil.getInstance().logEventWithParam("MATCH_TEXT_MSG_SENT", "room_type", "voice");
        DwhAnalyticUtil.getInstance().logEventWithParam("MATCH_TEXT_MSG_SENT", "room_type", "voice");

        MessageBean messageBean = new MessageBean(matchedUser.getMiniAvatar(), text, null);
        messagesAdapter.addMessageAndScroll(messageBean, mChatMessagesView, false);
    }

    public void showGiftSuccess(Gift gift) {
        // The field is null after the binding is undone.
        if (mSendGiftSuccessView == null) {
            return;
        }
        // The video form of a gift plays only with the hosting activity as its lifecycle owner.
        Context context = mSendGiftSuccessView.getContext();
        mSendGiftSuccessView.showGift(gift, context instanceof LifecycleOwner ? (LifecycleOwner) context : null);
    }

    /**
     * Sets both flags whatever they were before. Unlike onLikeReceived, it leaves the tip schedule
     * untouched apart from what showMutualMatch shows.
     */
    public void onMutualLike() {
        if (otherUserWrapper == null) {
            return;
        }
        receivedLike = true;
        likedByMe = true;
        showMutualMatch(false);
    }

    /**
     * If this user liked first, the incoming like completes a mutual match. Otherwise the
     * received-like state shows and the tip is rescheduled with a separate delay from the
     * remote-config helper.
     */
    public void onLikeReceived() {
        if (otherUserWrapper == null) {
            return;
        }
        receivedLike = true;
        if (likedByMe) {
            showMutualMatch(false);
        } else {
            showReceiveLike();
            handler.removeCallbacks(showAddFriendTipRunnable);
            handler.postDelayed(showAddFriendTipRunnable, FirebaseRemoteConfigHelper.getInstance().getReceivedLikeTipDelay());
        }
    }

    /**
     * DoubleClickUtil filters rapid repeat taps before the listener opens the gift flow.
     */
    private void requestGift() {
        if (listener != null && !DoubleClickUtil.isFastDoubleClick()) {
            listener.onGiftClick();
        }
    }

    /**
     * tipId stays 0 unless both flags are true, so only a mutual match produces a visible tip.
     * With 0, the text is blanked and visibility is left as it is. The reaction tip is hidden and
     * the right margin is reset to 8dp on every call, undoing showWaitAcceptTip's 47dp.
     */
    private void showAddFriendTip() {
        logger.debug("showAddFriendTip");
        mMatchUserReactionTip.setVisibility(View.GONE);
        int tipId = 0;
        if (likedByMe && receivedLike) {
            tipId = 2131951991;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMatchUserLikeTip.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dpToPx(8.0F);
        mMatchUserLikeTip.setLayoutParams(layoutParams);
        if (tipId > 0) {
            mMatchUserLikeTip.setText(tipId);
            if (tipId == 2131951991) {
                mMatchUserLikeTip.setTextColor(ResourceUtil.getColor(2131100141));
                mMatchUserLikeTip.setBackgroundResource(2131231941);
            } else {
                mMatchUserLikeTip.setTextColor(ResourceUtil.getColor(2131099910));
                mMatchUserLikeTip.setBackgroundResource(2131231945);
            }
            mMatchUserLikeTip.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideLikeTipRunnable);
            handler.postDelayed(hideLikeTipRunnable, tipDelay);
            logger.debug("showAddFriendTip:{}", mMatchUserLikeTip.getText().toString());
        } else {
            mMatchUserLikeTip.setText("");
        }
    }

    /**
     * Outgoing callbacks for user actions, supplied through setListener().
     */
    public interface Listener {
        void onSendLike(OtherUserWrapper otherUserWrapper);

        void onSwitchMicrophone(boolean isSelect);

        void onSwitchLoudspeaker(boolean isSelect);

        void onGiftClick();

        void onSendMessageClick();

        void onAcceptLike(OtherUserWrapper otherUserWrapper);

        void onReportUser(OtherUserWrapper otherUserWrapper);

        void onCloseMatch();
    }

    /**
     * Fades only a tip that is still visible, so one already dismissed by a touch is not animated
     * again. The null check covers runs after unbinding.
     */
    private Runnable hideLikeTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMatchUserLikeTip != null) {
                if (mMatchUserLikeTip.getVisibility() == View.VISIBLE) {
                    DiscoverAnimationHelper.getInstance().fadeOutHide(mMatchUserLikeTip);
                }
            }
        }
    };

    /**
     * Posted from show() and onLikeReceived(). A like tap removes it, so the tip never pops up
     * right after the user has acted.
     */
    private Runnable showAddFriendTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMatchUserLikeTip == null) {
                return;
            }
            showAddFriendTip();
        }
    };

    private Runnable hideReactionTipRunnable = new Runnable() {
        @Override
        public void run() {
            DiscoverAnimationHelper.getInstance().fadeOutHide(mMatchUserReactionTip);
        }
    };
}
