/*
 * Implements the minimised voice call view shown inside the float window. It inflates one layout,
 * binds its child views, and switches them between waiting, matched-user, in-call and friend-call
 * states as MinVoiceView callbacks arrive. Incoming text messages appear as a bubble added to the
 * window's container beside this view and removed after a delay. A tap on the view either goes to
 * a replaceable click listener or asks FloatVoiceHelper to open the full-screen call.
 */
package com.quasaza.chacha.app.mvp.voice.min;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.voice.view.VoiceMatchUserView;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.widget.voicematch.CircleBarVisualizer;
import com.quasaza.chacha.app.widget.voicematch.VoiceMatchingProgress;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ImplMinVoiceView extends FrameLayout implements MinVoiceView {
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Shared by every avatar load, so a placeholder shows while loading and no cross-fade happens
     * between users.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .centerCrop()
            .dontAnimate()
            .placeholder(R.drawable.default_avatar_middle);

    /**
     * Loaded once with the application context and reused; showWaiting() starts it on the phone
     * icon.
     */
    private Animation phoneIconAnimation =
            AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.phone_call_scale_anim);

    private Animation.AnimationListener phoneIconAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Starting the animation again on its end makes the phone icon pulse until something
            // else clears its animation.
            mPhoneIconView.startAnimation(phoneIconAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @BindView(R.id.rootView)
    FrameLayout mRootView;
    @BindView(R.id.ivVoiceMinName)
    TextView mIvVoiceMinName;
    @BindView(R.id.voiceAnimRoot)
    FrameLayout mRlVoiceMatchReceiveOneUserAvatar;
    @BindView(R.id.voiceVisualizer)
    CircleBarVisualizer mVoiceVisualizer;
    @BindView(R.id.view_circle_line)
    View mCircleLineView;
    @BindView(R.id.llVoiceMatchUserInfo)
    LinearLayout mLlVoiceMatchUserInfo;
    @BindView(R.id.civUserAvatar)
    CircleImageView mCivUserAvatar;
    @BindView(R.id.acceptProgress)
    VoiceMatchingProgress mAcceptProgress;
    @BindView(R.id.matchingWrapper)
    FrameLayout mMatchingWrapper;
    @BindView(R.id.iv_add_friend)
    CircleImageView mIvAddFriend;
    @BindView(R.id.ll_receive_user_info)
    LinearLayout mReceiveUserInfo;
    @BindView(R.id.image_flag)
    ImageView mImageFlag;
    @BindView(R.id.ll_add_friend)
    FrameLayout mAddFriendBtn;
    @BindView(R.id.viewAddFriendRedDot)
    View mAddFriendRedDot;
    @BindView(R.id.ivPhoneIcon)
    ImageView mPhoneIconView;

    /**
     * Receiver of add-friend taps; set by showMatchUser() and cleared by resetState().
     */
    private VoiceMatchUserView matchUserView;
    /**
     * Created on the first text message and reused, so removeCallbacks can cancel the pending
     * removal by identity.
     */
    private Runnable hideBubbleTask;
    private ClickListener clickListener;

    /**
     * Becomes true only when showMatchedUser() loads the real avatar; then showMatch() skips
     * loading it again.
     */
    private boolean avatarLoaded;

    private OnClickListener selfClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Tracker.onClick(v);
            // Repeated taps that DoubleClickUtil reports as a double click are dropped before any
            // action.
            if (DoubleClickUtil.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (v == ImplMinVoiceView.this) {
                // An external listener replaces the default action, so the full screen is not
                // opened while one is set.
                if (clickListener != null) {
                    clickListener.onClick();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                FloatVoiceHelper.getInstance().showMaxVoice();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * The context must be one LayoutInflater can use; FloatVoiceHelper passes the application.
     */
    public ImplMinVoiceView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private ViewGroup.LayoutParams createBubbleParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup floatView = (ViewGroup) getParent();
        if (floatView != null) {
            // True when the view's centre lies in the lower half of its parent. Example: parent
            // height 2000, y 1500, height 100 gives centre 1550 > 1000, so bottomMargin = 2000 −
            // 1500 = 500 and the bubble sits just above the view.
            boolean top = getY() + getHeight() / 2 > floatView.getHeight() / 2;
            boolean left = getX() + getWidth() / 2 > floatView.getWidth() / 2;
            if (top) {
                params.bottomMargin = (int) (floatView.getHeight() - getY());
            } else {
                // Lower case: with y 300 and height 100 the bubble starts at topMargin 400,
                // directly below the view.
                params.topMargin = (int) (getY() + getHeight());
            }
            // Horizontally the bubble is only pushed to the right or left edge of the parent, with
            // no margin.
            params.gravity = (top ? Gravity.BOTTOM : Gravity.TOP) | (left ? Gravity.RIGHT : Gravity.LEFT);
        }
        return params;
    }

    private void initViews() {
        // Inflated without attaching and added at full size, so the layout fills this FrameLayout
        // whatever the root's own params are.
        contentView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.voice_minimum_view, this, false);
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binds fields from contentView rather than from this view; the ids are looked up inside
        // the inflated layout.
        ButterKnife.bind(this, contentView);
        setOnClickListener(selfClickListener);

        mVoiceVisualizer.setLineHeight(DensityUtil.dp2px(10f));
    }

    @Override
    public void showMatch(OldMatch match) {
        logger.debug("onMatchAccepted ()");

        // Assumes the match has a room with a first user; a null there throws.
        OtherUserWrapper user = match.getMatchRoom().getFirstMatchUserWrapper();

        // 头像已加载时不再重复加载
        if (!avatarLoaded) {
            Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar())
                    .apply(avatarOptions)
                    .into(mCivUserAvatar);
        }
    }

    @Override
    public void showMatchedUser(OldMatch match, OldUser user, VIPStatusInfo info) {
        logger.debug("onMatchReceived ()");
        // Resetting first clears the previous user's avatar, flag, visualiser and click listener
        // before the new user is shown.
        resetState();

        mMatchingWrapper.setVisibility(GONE);
        mReceiveUserInfo.setVisibility(VISIBLE);

        OtherUserWrapper otherUser = match.getMatchRoom().getFirstMatchUserWrapper();

        mImageFlag.setImageResource(otherUser.getCountryFlag());
        // The real avatar loads only when the remote config flag is on or the user is a VIP;
        // otherwise the default image is shown.
        if (FirebaseRemoteConfigHelper.getInstance().isVoiceAvatarEnabled() || info.isVip()) {
            avatarLoaded = true;
            Glide.with(CCApplication.getInstance()).load(otherUser.getMiniAvatar())
                    .apply(avatarOptions)
                    .into(mCivUserAvatar);
        } else {
            mCivUserAvatar.setImageResource(R.drawable.default_avatar_middle);
        }
        mAcceptProgress.setVisibility(VISIBLE);
        // The accept progress starts again from zero for each matched user; setProgress() advances
        // it.
        mAcceptProgress.setProgress(0F);
    }

    @Override
    public void showWaiting() {
        logger.debug("changeToMatchingState ()");
        mReceiveUserInfo.setVisibility(GONE);
        mMatchingWrapper.setVisibility(VISIBLE);
        mAddFriendBtn.setVisibility(GONE);
        mPhoneIconView.setVisibility(VISIBLE);

        // The listener is set again on each call; it is what makes the animation repeat.
        phoneIconAnimation.setAnimationListener(phoneIconAnimationListener);
        mPhoneIconView.startAnimation(phoneIconAnimation);

        mCircleLineView.setVisibility(View.VISIBLE);
        // The circle line view's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) mCircleLineView.getBackground();
        animationDrawable.start();
    }

    @Override
    public void setProgress(float percent) {
        mAcceptProgress.setProgress(percent);
    }

    @Override
    public void showVideoCall() {
        logger.debug("changeToVoiceChatState ()");
        // Call state: progress gone, volume visualiser and add-friend button shown, the name
        // cleared until onTimeUpdated() fills it.
        mAcceptProgress.setVisibility(GONE);
        mVoiceVisualizer.setVisibility(VISIBLE);
        mAddFriendBtn.setVisibility(View.VISIBLE);
        mIvVoiceMinName.setText("");
    }

    @Override
    public void showToast(String message) {
        logger.debug("onReceiveTextMessage: message = {}", message);

        ViewGroup parent = (ViewGroup) getParent();

        // Before the view is in the float window's container there is nowhere to put the bubble,
        // so the message is dropped.
        if (getContext() == null || parent == null) {
            return;
        }

        // The bubble is inflated once and reused for every later message.
        if (bubbleView == null) {
            bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.voice_bubble, (ViewGroup) getParent(), false);
            bubbleText = bubbleView.findViewById(R.id.textBubbleContent);
        }

        bubbleText.setText(message);
        // A view can have only one parent, so the bubble is removed from any earlier position
        // before it is added again.
        if (bubbleView.getParent() != null) {
            ((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
        }

        // Params are computed on each message, so the bubble follows the view's current position
        // in the window.
        parent.addView(bubbleView, createBubbleParams());
        logger.debug("onReceiveTextMessage: addView ");

        if (hideBubbleTask == null) {
            hideBubbleTask = new Runnable() {
                @Override
                public void run() {
                    if (bubbleText != null) {
                        bubbleText.setText("");
                    }
                    if (bubbleView != null && bubbleView.getParent() != null) {
                        ((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
                    }
                }
            };
        } else {
            // A pending removal is cancelled, so the bubble stays 3000 ms after the latest
            // message: messages at 0 and 2000 ms hide it at 5000 ms.
            MainHandlerUtil.getMainHandler().removeCallbacks(hideBubbleTask);
        }
        MainHandlerUtil.getMainHandler().postDelayed(hideBubbleTask, 3000);
    }

    @Override
    public void onTimeUpdated(String name, long callId) {
        // Only the name is shown; the text view is null-checked because unbind clears it.
        if (mIvVoiceMinName != null) {
            mIvVoiceMinName.setText(name);
        }
    }

    @Override
    public void finishCall() {
        logger.debug("changeToPrepareState ()");

        // Returns to the waiting layout by hiding the user info, the add-friend button and the
        // circle line.
        mReceiveUserInfo.setVisibility(GONE);
        mMatchingWrapper.setVisibility(VISIBLE);
        mAddFriendBtn.setVisibility(GONE);
        mCircleLineView.setVisibility(View.GONE);
    }

    @Override
    public void showRelationUser(RelationUserWrapper user) {
        logger.debug("changeToFriendCall ()");
        // Friend calls show the relation user's avatar directly, without the remote config or VIP
        // check used for random matches.
        resetState();

        Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar())
                .apply(avatarOptions)
                .into(mCivUserAvatar);

        mAcceptProgress.setVisibility(View.GONE);
        mVoiceVisualizer.setVisibility(View.VISIBLE);
        mAddFriendBtn.setVisibility(View.GONE);
        mIvVoiceMinName.setText("");

        mImageFlag.setImageResource(user.getCountryFlag());

        mMatchingWrapper.setVisibility(GONE);
        mReceiveUserInfo.setVisibility(VISIBLE);
    }

    @Override
    public void setMatchStatus(int statusButton, boolean status) {
        // Same effect as setLikeIcon(), but each view is null-checked so it can be called after
        // unbind.
        if (mIvAddFriend != null) {
            mIvAddFriend.setImageResource(statusButton);
        }

        if (mAddFriendRedDot != null) {
            mAddFriendRedDot.setVisibility(status ? VISIBLE : GONE);
        }
    }

    @Override
    public void showMatchUser(VoiceMatchUserView user) {
        this.matchUserView = user;
    }

    @Override
    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setLikeIcon(int iconResId, boolean showRedDot) {
        mIvAddFriend.setImageResource(iconResId);
        mAddFriendRedDot.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVolume(float volume) {
        mVoiceVisualizer.updateVolume(volume);
    }

    /*** helpers ***/

    public void resetState() {
        // Returns the shared view to a neutral state between users; showMatchedUser() and
        // showRelationUser() call it first.
        logger.debug("clear()");
        Glide.with(CCApplication.getInstance()).load(R.drawable.default_avatar_middle)
                .apply(avatarOptions)
                .into(mCivUserAvatar);

        // Resource id 0 clears the flag image.
        mImageFlag.setImageResource(0);
        mVoiceVisualizer.reset();
        mVoiceVisualizer.setVisibility(View.GONE);
        mAddFriendBtn.setVisibility(View.GONE);
        mIvVoiceMinName.setText("");

        avatarLoaded = false;
        matchUserView = null;
        // Dropping the external listener means the next tap opens the full screen again.
        setClickListener(null);
    }

    /*** click ***/

    @OnClick(R.id.ll_add_friend)
    public void onClickAddFriend(View view) {
        // Taps before a match user view is set do nothing.
        if (matchUserView != null) {
            matchUserView.onLikeRequestClick();
        }
    }

    /*** bubble view ***/

    ViewGroup contentView;
    /**
     * Bubble and its text view, created lazily by showToast() and detached by hideBubble() or the
     * delayed task.
     */
    View bubbleView;
    TextView bubbleText;

    public void hideBubble() {
        // Cancels the pending removal first, so it cannot run later against a bubble shown again.
        if (hideBubbleTask != null) {
            MainHandlerUtil.getMainHandler().removeCallbacks(hideBubbleTask);
        }
        if (bubbleText != null) {
            bubbleText.setText("");
        }
        if (bubbleView != null && bubbleView.getParent() != null) {
            ((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
        }
    }
}
