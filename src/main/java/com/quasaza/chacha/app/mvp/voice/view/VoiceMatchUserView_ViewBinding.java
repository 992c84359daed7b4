/*
 * Connects VoiceMatchUserView's fields and click handlers to the views inside a root layout, and
 * undoes that on unbind. The constructor finds each view by id; ButterKnife's Utils throws when a
 * required view is missing or has the wrong type. It installs debouncing click listeners that call
 * the matching target handler between instrumentation enter and exit calls. It keeps each
 * clickable view so unbind() can detach its listener. unbind() may run once, and it nulls every
 * field it set on the target.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.view.StopWatchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VoiceMatchUserView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). A null value marks the bindings as cleared.
     */
    private VoiceMatchUserView target;

    /**
     * Views that received click listeners, kept only so unbind() can remove those listeners.
     */
    private View closeView;
    private View microphoneView;
    private View loudspeakerView;
    private View reportView;
    private View sendMessageView;
    private View giftView;
    private View addFriendView;

    /**
     * Must be called on the UI thread. Each description string feeds the exception message if its
     * lookup fails.
     */
    @UiThread
    public VoiceMatchUserView_ViewBinding(final VoiceMatchUserView target, View source) {
        this.target = target;

        View view;
        // Found without a type check, then cast. The same view object is kept for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.iv_match_duration, "field 'mMatchClose' and method 'onCloseClick'");
        target.mMatchClose = Utils.castView(view, R.id.iv_match_duration, "field 'mMatchClose'", ImageView.class);
        closeView = view;
        // A click is ignored until a re-enable posted to the main thread has run, so a burst of
        // taps reaches onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation calls bracket the handler. Exit is not reached if the
                // handler throws.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same pattern as the close button. The description names both the field and the handler,
        // so a failure points at either.
        view = Utils.findRequiredView(source, R.id.switch_microphone, "field 'mMatchMicrophone' and method 'onSwitchMicrophone'");
        target.mMatchMicrophone = Utils.castView(view, R.id.switch_microphone, "field 'mMatchMicrophone'", ImageView.class);
        microphoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSwitchMicrophone();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_loudspeaker, "field 'mMatchLoudspeaker' and method 'onSwitchLoudspeaker'");
        target.mMatchLoudspeaker = Utils.castView(view, R.id.switch_loudspeaker, "field 'mMatchLoudspeaker'", ImageView.class);
        loudspeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSwitchLoudspeaker();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_match_report, "field 'mMatchReport' and method 'onReportUser'");
        target.mMatchReport = Utils.castView(view, R.id.iv_match_report, "field 'mMatchReport'", ImageView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onReportUser();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views without a click handler are found and type-checked in a single call.
        target.mMatchDuration = Utils.findRequiredViewAsType(source, R.id.schw_match_duration, "field 'mMatchDuration'", StopWatchView.class);
        target.mMatchUserLikeTip = Utils.findRequiredViewAsType(source, R.id.tv_match_user_like_tip, "field 'mMatchUserLikeTip'", TextView.class);
        // Stored as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.add_friend_btn, "field 'mAddFriendBtn' and method 'onLikeRequestClick'");
        target.mAddFriendBtn = view;
        addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onLikeRequestClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mAddFriendIcon = Utils.findRequiredViewAsType(source, R.id.add_friend_icon, "field 'mAddFriendIcon'", ImageView.class);
        target.mLottiHeart = Utils.findRequiredViewAsType(source, R.id.lotti_like_heart, "field 'mLottiHeart'", LottieAnimationView.class);
        target.mLottiDot = Utils.findRequiredViewAsType(source, R.id.lotti_like_dot, "field 'mLottiDot'", LottieAnimationView.class);
        target.mMatchUserReactionTip = Utils.findRequiredViewAsType(source, R.id.tv_match_user_reaction_tip, "field 'mMatchUserReactionTip'", TextView.class);
        // The debounce here works alongside onSendMsgClick's own selected-state guard against
        // repeat taps.
        view = Utils.findRequiredView(source, R.id.iv_send_message, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
        target.mSendMessageBtn = view;
        sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSendMsgClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Declared as a plain View, so only its presence is checked.
        target.mToolContent = Utils.findRequiredView(source, R.id.tool_content, "field 'mToolContent'");
        target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.send_gift_success_view, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.messages_view, "field 'mChatMessagesView'", RecyclerView.class);
        target.mChatMessageHeightView = Utils.findRequiredView(source, R.id.chat_message_height_view, "field 'mChatMessageHeightView'");
        // The gift button is bound only for its click and has no field on the target.
        view = Utils.findRequiredView(source, R.id.gift_view, "method 'onGiftClick'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onGiftClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Throws on a second call. Clears the target's view fields first, then detaches each stored
     * listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        VoiceMatchUserView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMatchClose = null;
        target.mMatchMicrophone = null;
        target.mMatchLoudspeaker = null;
        target.mMatchReport = null;
        target.mMatchDuration = null;
        target.mMatchUserLikeTip = null;
        target.mAddFriendBtn = null;
        target.mAddFriendIcon = null;
        target.mLottiHeart = null;
        target.mLottiDot = null;
        target.mMatchUserReactionTip = null;
        target.mSendMessageBtn = null;
        target.mToolContent = null;
        target.mSendGiftSuccessView = null;
        target.mChatMessagesView = null;
        target.mChatMessageHeightView = null;

        // Each anonymous listener captures the target, so removing them keeps the views from
        // holding it reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        microphoneView.setOnClickListener(null);
        microphoneView = null;
        loudspeakerView.setOnClickListener(null);
        loudspeakerView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        addFriendView.setOnClickListener(null);
        addFriendView = null;
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;
        giftView.setOnClickListener(null);
        giftView = null;
    }
}
