/*
 * Drives the overlay shown for a nearby match. bind fills it for the matched user and plays an
 * entry animation, then a Handler runs delayed tasks that reveal a reaction icon, show a hint a
 * limited number of times, and auto-hide the reaction panel and chat bubble. Butter Knife delivers
 * the clicks, which are passed to a Listener supplied by the owner. reset hides everything and
 * cancels pending timers. destroy resets and then drops the root view, so bind, reset and the
 * panel methods must not be called after it.
 */
package com.quasaza.chacha.app.mvp.nearby.view;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.discover.view.BaseDiscoverView;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyMatchView implements BaseDiscoverView {
    private static final Logger LOGGER = LoggerFactory.getLogger(NearbyMatchView.class);

    @BindView(2131361984)
    CircleImageView mMatchUserAvatar;

    @BindView(2131362335)
    ImageView mMatchUserReaction;

    @BindView(2131363527)
    TextView mMatchUserReactionTip;

    @BindView(2131363528)
    TextView mMatchChatMessage;

    @BindView(2131362623)
    View mMatchUserReactionContent;

    @BindView(2131362347)
    View mSendMessageBtn;

    @BindView(2131362346)
    ImageView mReportBtn;

    @BindView(2131363092)
    View mAvatarBackground;

    @BindView(2131362145)
    View mAddFriendBtn;

    @BindView(2131362266)
    ImageView mAddFriendIcon;

    private View rootView;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs this
     * view, and every delayed task below runs there.
     */
    private Handler handler;
    // 展开的表情自动消失时间
    private int reactionHideDelay = 3000;

    private Listener listener;

    private OtherUserWrapper matchUser;

    /**
     * Whether a reaction was sent for the current match; bind clears it and hideReactionContent
     * copies it onto the icon's selected state.
     */
    private boolean reactionSelected;

    /**
     * Avatars are center-cropped, shown without a fade, and show the default avatar until the
     * image loads.
     */
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.default_avatar);

    public NearbyMatchView(View rootView) {
        this.rootView = rootView;
        handler = new Handler();
        ButterKnife.bind(this, rootView);
    }

    private Runnable hideChatMessageTask = new Runnable() {
        @Override
        public void run() {
            // Covers the case where the bound fields were cleared before this delayed task fired.
            if (mMatchChatMessage == null) {
                return;
            }

            mMatchChatMessage.setVisibility(View.GONE);
        }
    };

    private Runnable showReactionTask = new Runnable() {
        @Override
        public void run() {
            mMatchUserReaction.setVisibility(View.VISIBLE);
            // The stored count caps the tip: counts 0, 1 and 2 show it and are raised to 1, 2 and
            // 3, after which the check fails and the tip is never shown again.
            int showCount = SharedPrefUtils.getInstance().getInt("MATCH_REACTION_TIP_SHOW_TIME");
            if (showCount < 3) {
                if (listener != null) {
                    listener.onReactionTipShow();
                }
                mMatchUserReactionTip.setVisibility(View.VISIBLE);
                DiscoverAnimationHelper.getInstance().fadeInView(mMatchUserReactionTip);
                // Removing before posting restarts the 3000 ms hide timer instead of queuing a
                // second hide.
                handler.removeCallbacks(hideReactionTipTask);
                handler.postDelayed(hideReactionTipTask, reactionHideDelay);
                SharedPrefUtils.getInstance().putInt("MATCH_REACTION_TIP_SHOW_TIME", ++showCount);
            }
            // Icon visibility and tip bookkeeping still happen while the overlay is hidden; only
            // the pulse animation is skipped.
            if (rootView.getVisibility() != View.VISIBLE) {
                return;
            }
            DiscoverAnimationHelper.getInstance().pulseView(mMatchUserReaction);
        }
    };

    private Runnable hideReactionTipTask = new Runnable() {
        @Override
        public void run() {
            DiscoverAnimationHelper.getInstance().fadeOutHide(mMatchUserReactionTip);
        }
    };

    private Runnable hideReactionContentTask = new Runnable() {
        @Override
        public void run() {
            hideReactionContent();
        }
    };

    @Override
    public void destroy() {
        reset();
        // reset dereferences rootView, so it has to run before the reference is cleared.
        rootView = null;

        hideChatMessageTask = null;
        showReactionTask = null;
        hideReactionTipTask = null;
    }

    @OnClick(2131362346)
    public void onReportUser() {
        if (listener == null) {
            return;
        }

        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        listener.onReportUserClick();
    }

    @OnClick(2131362347)
    public void onSendMsgClick() {
        // The selected state works as an already-sent flag: after one tap, further taps are
        // ignored until bind, reset or setSendMessageSelected(false) clears it.
        if (mSendMessageBtn.isSelected()) {
            return;
        }

        mSendMessageBtn.setSelected(true);
        if (listener != null) {
            listener.onSendMessageClick();
        }
    }

    @OnClick(2131361984)
    public void onMatchUserAvatarClick() {
        // Does nothing when bind found no first match user.
        if (listener != null && matchUser != null) {
            listener.onMatchUserAvatarClick(matchUser.getOldMatchUser());
        }
    }

    @OnClick(2131362335)
    public void onReactionClick() {
        // Opening the panel marks the icon selected; closing it lets hideReactionContent restore
        // the icon from reactionSelected.
        if (mMatchUserReactionContent.getVisibility() != View.VISIBLE) {
            mMatchUserReaction.setSelected(true);
            showReactionContent();
        } else {
            hideReactionContent();
        }
    }

    @OnClick(2131362339)
    public void onReactionJoyClick() {
        sendReaction("joy");
    }

    @OnClick(2131362336)
    public void onReactionClapClick() {
        sendReaction("clap");
    }

    @OnClick(2131362338)
    public void onReactionHeartClick() {
        sendReaction("heart");
    }

    @OnClick(2131362337)
    public void onReactionFistClick() {
        sendReaction("fist");
    }

    private void sendReaction(String reaction) {
        if (listener == null || DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // Set before hiding so that hideReactionContent leaves the icon selected; closing the
        // panel without a send unselects it.
        reactionSelected = true;
        hideReactionContent();
        listener.onReactionSend(reaction);
    }

    private void showReactionContent() {
        mMatchUserReactionContent.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), 2130772061);
        mMatchUserReactionContent.startAnimation(animation);
        mMatchUserReactionTip.setVisibility(View.GONE);
        // Each opening restarts the auto-close timer, so the panel closes 3000 ms after the most
        // recent open.
        handler.removeCallbacks(hideReactionContentTask);
        handler.postDelayed(hideReactionContentTask, reactionHideDelay);
        if (listener != null) {
            listener.onReactionContentShow();
        }
    }

    public void setAnimatedBorder(boolean isActive) {
        if (rootView == null) {
            return;
        }

        // A view foreground can only be set from API 23, so on older devices the border is neither
        // shown nor cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isActive) {
                AnimatedVectorDrawableCompat drawable =
                        AnimatedVectorDrawableCompat.create(rootView.getContext(), R.drawable.anim_match_border);
                rootView.setForeground(drawable);
                if (drawable != null) {
                    drawable.start();
                }
            } else {
                // Stops a running border animation before dropping it; a foreground of any other
                // type is simply cleared.
                if (rootView.getForeground() instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) rootView.getForeground()).stop();
                }
                rootView.setForeground(null);
            }
        }
    }

    public void reset() {
        // Returns the overlay to its hidden, unselected state and cancels the chat, reveal and tip
        // timers so none of them fires during a later match.
        setBottomMargin(0);
        mMatchUserReactionTip.setVisibility(View.GONE);
        mMatchChatMessage.setVisibility(View.GONE);
        mMatchUserReactionContent.setVisibility(View.GONE);

        mSendMessageBtn.setSelected(false);

        rootView.setVisibility(View.GONE);
        mMatchUserReaction.clearAnimation();

        handler.removeCallbacks(hideChatMessageTask);
        handler.removeCallbacks(showReactionTask);
        handler.removeCallbacks(hideReactionTipTask);
    }

    public void hideReactionContent() {
        if (mMatchUserReactionContent == null) {
            return;
        }

        // The panel stays visible through the exit animation and is set to GONE only when the
        // animation ends; if it is already hidden, only the icon state is updated.
        if (mMatchUserReactionContent.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.discover_match_reaction_disable_anim);
            mMatchUserReactionContent.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Guards against the field being cleared before the animation finished.
                    if (mMatchUserReactionContent == null) {
                        return;
                    }
                    mMatchUserReactionContent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        mMatchUserReaction.setSelected(reactionSelected);
    }

    public void showChatMessage(String content) {
        // Logs the sent-message event with room type video to both analytics services before the
        // text is shown.
        AnalyticsUtil.getInstance().logEventWithParam("MATCH_TEXT_MSG_SENT", "room_type", "video");
        DwhAnalyticUtil.getInstance().logEventWithParam("MATCH_TEXT_MSG_SENT", "room_type", "video");
        mMatchChatMessage.setText(content);
        mMatchChatMessage.setVisibility(View.VISIBLE);
        DiscoverAnimationHelper.getInstance().fadeInView(mMatchChatMessage);
        // Restarting the timer keeps the bubble up for 5000 ms after the latest message, not the
        // first.
        handler.removeCallbacks(hideChatMessageTask);
        handler.postDelayed(hideChatMessageTask, 5000);
    }

    public void setBottomMargin(int margin) {
        MarginUtil.setMargins(rootView, 0, 0, 0, margin);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSendMessageSelected(boolean isSelected) {
        if (mSendMessageBtn == null) {
            return;
        }
        mSendMessageBtn.setSelected(isSelected);
    }

    public void bind(OldMatch match, OldUser user) {
        mSendMessageBtn.setVisibility(View.VISIBLE);
        mSendMessageBtn.setSelected(false);
        mReportBtn.setVisibility(View.VISIBLE);

        mAddFriendIcon.setImageResource(R.drawable.room_add_friend_normal);
        mAvatarBackground.setBackgroundResource(R.drawable.room_portrait_bg);

        // The first match user may be null; in that case no avatar is loaded and avatar taps are
        // ignored.
        matchUser = match.getMatchRoom().getFirstMatchUserWrapper();
        rootView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(),
                R.anim.match_up_anim);
        rootView.startAnimation(animation);

        reactionSelected = false;
        if (matchUser != null) {
            Glide.with(CCApplication.getInstance()).load(matchUser.getAvatar()).apply(avatarOptions)
                    .into(mMatchUserAvatar);
        }
        // Hides the reaction icon, then schedules showReactionTask after the delay from remote
        // config and cancels any reveal still pending from an earlier bind.
        mMatchUserReaction.setVisibility(View.INVISIBLE);

        if (mMatchUserReaction.getVisibility() != View.VISIBLE) {
            mMatchUserReaction.setVisibility(View.INVISIBLE);
            mMatchUserReaction.setClickable(true);
            mMatchUserReaction.setSelected(false);
            mMatchUserReaction.clearAnimation();
            handler.removeCallbacks(showReactionTask);
            handler.postDelayed(showReactionTask, FirebaseRemoteConfigHelper.getInstance().getMatchReactionShowDelay());
        }
    }

    /**
     * Callbacks the owner implements; each call is skipped while no listener is set.
     */
    public interface Listener {
        void onSendMessageClick();

        void onReactionContentShow();

        void onReactionTipShow();

        void onReportUserClick();

        void onReactionSend(String reaction);

        void onMatchUserAvatarClick(OldMatchUser user);
    }
}
