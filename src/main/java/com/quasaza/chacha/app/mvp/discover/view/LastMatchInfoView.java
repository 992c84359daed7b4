/*
 * Shows a card for the most recently matched user. showMatch binds the match, slides the card in
 * from the left and schedules an automatic close. The close, report and like taps change which
 * controls are visible, and they reschedule or cancel that close. One Handler and one reused
 * CloseRunnable carry every pending close, and each reschedule removes the earlier post first, so
 * at most one close waits at a time. Closing slides the card off to the right; hide then clears
 * pending posts and resetState restores the controls. Likes and reports go to the Listener, and
 * taps and closes are recorded through StatisticUtils.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 最后一次匹配到的用户信息
 */
public class LastMatchInfoView implements BaseDiscoverView {
    private static final Logger logger = LoggerFactory.getLogger(LastMatchInfoView.class);

    @BindView(2131362389)
    CircleImageView mAvatar;
    @BindView(2131363651)
    TextView mDes;
    @BindView(2131362785)
    LottieAnimationView mLikeLottie;
    @BindView(2131362650)
    View mReportOption;
    @BindView(2131364008)
    View mReportLine;
    @BindView(2131362390)
    View mLastMatchClose;
    @BindView(2131362391)
    View mLastMatchReport;
    @BindView(2131362180)
    View mLastMatchLike;
    /**
     * Receives like and report actions; while null, like and report taps do nothing.
     */
    private Listener listener;

    private View view;
    /**
     * Set in showMatch from the user's status at that moment, and decides whether a like tap is
     * passed on as a like or a multi-like.
     */
    private boolean isLiked;
    private OldMatchUser matchUser;
    private OldMatch match;
    /**
     * Status the like animation currently shows; starts null and is compared in syncLikeStates so
     * that a repeated status does not replay.
     */
    private LikeStatus likeStatus = null;
    private Handler handler;
    /**
     * Reused for every scheduled close; its message selects the close source that gets tracked.
     */
    private CloseRunnable closeRunnable;

    // 动画时长
    private final int animDuration = 200;

    public LastMatchInfoView(View view) {
        this.view = view;
        // Binding must come before any use of the bound views, and the Handler attaches to the
        // constructing thread's Looper, so construction belongs on the main thread.
        ButterKnife.bind(this, view);
        handler = new Handler();
        closeRunnable = new CloseRunnable();
    }

    /**
     * Auto-close task: it tracks a close with its message as the source, skipping tracking when
     * the message is empty, then slides the card out.
     */
    private class CloseRunnable implements Runnable {
        private String message;

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // An empty message marks the close that follows a like or report confirmation, which
            // is not tracked as a close.
            if (!TextUtils.isEmpty(message)) {
                trackClose(message);
            }
            slideOut();
        }
    }

    /**
     * Does nothing when the card is not visible; otherwise it moves the card from its place to one
     * screen width right over animDuration, then hides it.
     */
    private void slideOut() {
        if (view == null || !(view.getVisibility() == View.VISIBLE)) {
            return;
        }
        PropertyValuesHolder transXAnim = PropertyValuesHolder.ofFloat("translationX", 0, WindowUtil.getScreenWidth());
        ObjectAnimator scaOba = ObjectAnimator.ofPropertyValuesHolder(view, transXAnim);
        scaOba.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // hide also drops other pending posts and resets the controls, so the next
                // showMatch starts from a plain card.
                hide();
            }
        });
        scaOba.setDuration(animDuration).start();
    }

    public void hide() {
        if (view == null) {
            return;
        }
        if (handler != null) {
            // A null token removes every callback and message on this Handler, the pending close
            // included.
            handler.removeCallbacksAndMessages(null);
        }
        view.setVisibility(View.GONE);
        // resetState touches view, which is why the null check above must come first.
        resetState();
    }

    @Override
    public void destroy() {
        hide();
        // After this, showMatch, slideOut, hide and animateToScale all return at their null
        // checks.
        view = null;
    }

    @OnClick(2131362390)
    public void onCloseClick() {
        // The pending auto-close is removed here, so it cannot run during the slide.
        if (handler != null) {
            handler.removeCallbacks(closeRunnable);
        }
        trackClose("active");
        slideOut();
    }

    @OnClick(2131362391)
    public void onReportClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Reveals the report choices and dims like to 0.3 and close to 0.5 alpha; a later like tap
        // or resetState brings like back to full alpha.
        mReportOption.setVisibility(View.VISIBLE);
        mReportLine.setVisibility(View.VISIBLE);
        mLastMatchLike.setAlpha(0.3f);
        mLastMatchClose.setAlpha(0.5f);
        if (handler != null) {
            handler.removeCallbacks(closeRunnable);
            // If no choice is made within 5 seconds, the card closes and tracks
            // "no_report_choice".
            closeRunnable.setMessage("no_report_choice");
            handler.postDelayed(closeRunnable, 5000);
        }
    }

    @OnClick(2131363653)
    public void onNudityClick() {
        reportContent(Item.nudity);
    }

    @OnClick(2131363652)
    public void onAbuseClick() {
        reportContent(Item.uncivilized);
    }

    @OnClick(2131363654)
    public void onOtherClick() {
        reportContent(Item.other);
    }

    /**
     * Needs a bound match and a listener. It leaves only the like animation and the message on
     * screen.
     */
    @OnClick(2131362785)
    public void onLikeRequestClick() {
        if (matchUser == null || listener == null) {
            return;
        }
        mLastMatchLike.setAlpha(1f);
        mReportOption.setVisibility(View.GONE);
        mReportLine.setVisibility(View.GONE);
        mLastMatchClose.setVisibility(View.GONE);
        mLastMatchReport.setVisibility(View.GONE);
        // showMessage also reschedules the close to 1.5 seconds, with no tracked source.
        showMessage(2131952395);
        // Example: a user whose status was isLiked at showMatch makes this tap a multi-like, and
        // syncLikeStates then moves from isLiked to multiLike.
        if (isLiked) {
            syncLikeStates(LikeStatus.multiLike);
            listener.onMultiLike(match);
        } else {
            syncLikeStates(LikeStatus.liked);
            listener.onLike(match);
        }
        trackClick("good");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shared by the three report choices. It is ignored on a double click or without a listener;
     * otherwise it hides every control, shows the confirmation text (which schedules a 1.5 second
     * close), passes the item to the listener and tracks a source name.
     */
    private void reportContent(Item item) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener == null) {
            return;
        }
        mLastMatchClose.setVisibility(View.GONE);
        mLastMatchLike.setVisibility(View.GONE);
        mLastMatchReport.setVisibility(View.GONE);
        mReportOption.setVisibility(View.GONE);
        mReportLine.setVisibility(View.GONE);
        showMessage(2131952235);
        listener.onReport(match, item);
        // Report items map to tracked sources: nudity to "nudity", uncivilized to "swearing",
        // other to "other".
        if (Item.nudity == item) {
            trackClick("nudity");
        } else if (Item.uncivilized == item) {
            trackClick("swearing");
        } else if (Item.other == item) {
            trackClick("other");
        }
    }

    /**
     * Undoes what the taps and animateToScale change: report choices hidden, main controls visible
     * at full alpha, scale back to 1 and bottom margin back to the default dimension. Called by
     * hide and at the start of showMatch.
     */
    private void resetState() {
        mReportOption.setVisibility(View.GONE);
        mReportLine.setVisibility(View.GONE);
        mLastMatchClose.setVisibility(View.VISIBLE);
        mLastMatchLike.setVisibility(View.VISIBLE);
        mLastMatchReport.setVisibility(View.VISIBLE);
        mLastMatchLike.setAlpha(1f);
        mLastMatchClose.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        setBottomMargin(DensityUtil.dimenToPx(2131165437));
    }

    private void showMessage(int resId) {
        // Returns early once the binding has been cleared.
        if (mDes == null) {
            return;
        }
        mDes.setText(resId);
        if (handler != null) {
            handler.removeCallbacks(closeRunnable);
            // The empty message means this close is not tracked.
            closeRunnable.setMessage("");
            handler.postDelayed(closeRunnable, 1500);
        }
    }

    public void showMatch(OldMatch match) {
        // Returns early on a null match or after destroy.
        if (match == null || view == null) {
            return;
        }
        this.match = match;
        // Expects the match room and its first user wrapper to be present; a missing link throws a
        // NullPointerException here.
        this.matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        // Resetting first means a card left scaled or showing report choices from the previous
        // match is shown plainly.
        resetState();
        mDes.setText(ResourceUtil.getFormattedString(2131952001, matchUser.getFirstName()));
        RequestOptions options = new RequestOptions().dontAnimate().centerCrop().placeholder(AbstractUser.getDefaultAvatar());
        Glide.with(view.getContext()).load(matchUser.getMiniAvatar()).apply(options).into(mAvatar);
        // This local shadows the field; only the field changes, through syncLikeStates.
        LikeStatus likeStatus = matchUser.getLikeStatus();
        isLiked = likeStatus == LikeStatus.isLiked;
        syncLikeStates(likeStatus);
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        // Starts off screen on the left, at minus one screen width plus the side margin, and ends
        // at 0. For example, a 1080 px screen with a 40 px margin starts at -1040 px. This also
        // replaces the translationX that slideOut left at the screen width.
        PropertyValuesHolder transXAnim = PropertyValuesHolder.ofFloat("translationX",
                -WindowUtil.getScreenWidth() + DensityUtil.dimenToPx(2131165438), 0);
        ObjectAnimator scaOba = ObjectAnimator.ofPropertyValuesHolder(view, transXAnim);
        scaOba.setDuration(animDuration).start();
        if (handler != null) {
            handler.removeCallbacks(closeRunnable);
            // If the card is untouched for 3 seconds, it closes and tracks "no_click".
            closeRunnable.setMessage("no_click");
            handler.postDelayed(closeRunnable, 3 * 1000);
        }
    }

    /**
     * Left and right margins use the same dimension and the top is 0; only the bottom varies.
     */
    private void setBottomMargin(int margin) {
        if (view == null) {
            return;
        }
        MarginUtil.setMargins(view, DensityUtil.dimenToPx(2131165438), 0,
                DensityUtil.dimenToPx(2131165438), margin);
    }

    /**
     * Runs only while visible. With the pivot at the top left, the card shrinks toward its top
     * left corner while its bottom margin moves from the default to a target: 106 dp when
     * showFull, otherwise a dimension plus 8 dp.
     */
    public void animateToScale(boolean showFull) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        int fullWidth = WindowUtil.getScreenHeight() - DensityUtil.dimenToPx(2131165438) * 2;
        int scWidth = WindowUtil.getScreenHeight() - DensityUtil.dimenToPx(2131165438) -
                DensityUtil.dpToPx(64.0f);
        final int endBottomMargin = showFull ? DensityUtil.dpToPx(106.0f) :
                DensityUtil.dimenToPx(2131165334) + DensityUtil.dpToPx(8.0f);
        view.setPivotX(0f);
        view.setPivotY(0f);
        // Example: a screen height of 1920 px, a 40 px side dimension and 64 dp at 168 px give
        // full 1840, scaled 1712 and a scale of about 0.93.
        float scale = (float) scWidth / fullWidth;
        PropertyValuesHolder scaleXAnim = PropertyValuesHolder.ofFloat("scaleX", 1, scale);
        PropertyValuesHolder scaleYAnim = PropertyValuesHolder.ofFloat("scaleY", 1, scale);
        ObjectAnimator scaOba = ObjectAnimator.ofPropertyValuesHolder(view, scaleXAnim, scaleYAnim);
        scaOba.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                // The margin is interpolated linearly on the animated fraction: a default of 20 px
                // and an end of 100 px give 60 px at fraction 0.5.
                int margin = (int) (DensityUtil.dimenToPx(2131165437) +
                        (endBottomMargin - DensityUtil.dimenToPx(2131165437)) * progress);
                setBottomMargin(margin);
            }
        });
        scaOba.setDuration(animDuration).start();
    }

    private void syncLikeStates(LikeStatus newStatus) {
        LikeStatus oldStatus = likeStatus;
        // An unchanged status returns here. The field keeps its value across matches, so a new
        // match with the status already shown leaves the animation as it is.
        if (oldStatus == newStatus) {
            return;
        }
        likeStatus = newStatus;
        logger.debug("syncLikeStates: new = {} ,old = {}", newStatus, oldStatus);
        // empty and isLiked load the same animation. empty shows it stopped at frame zero, while
        // the other cases reset to zero and play from the start.
        switch (likeStatus) {
            case empty:
                mLikeLottie.setAnimation(2131886085);
                mLikeLottie.cancelAnimation();
                mLikeLottie.setProgress(0f);
                break;
            case liked:
                mLikeLottie.setAnimation(2131886086);
                mLikeLottie.setProgress(0f);
                mLikeLottie.cancelAnimation();
                mLikeLottie.playAnimation();
                break;
            case isLiked:
                mLikeLottie.setAnimation(2131886085);
                mLikeLottie.setProgress(0f);
                mLikeLottie.cancelAnimation();
                mLikeLottie.playAnimation();
                break;
            case multiLike:
                // A multi-like that directly follows liked uses one animation; any other earlier
                // status uses another.
                if (oldStatus == LikeStatus.liked) {
                    mLikeLottie.setAnimation(2131886087);
                } else {
                    mLikeLottie.setAnimation(2131886088);
                }
                mLikeLottie.setProgress(0f);
                mLikeLottie.cancelAnimation();
                mLikeLottie.playAnimation();
                break;
        }
    }

    /**
     * Records a close; the source is "active" for the close button, or else the CloseRunnable
     * message.
     */
    private void trackClose(String source) {
        StatisticUtils.create("MATCH_EXPERIENCE_CLOSE")
                .addParam("source", source)
                .track();
    }

    private void trackClick(String source) {
        // Skipped when no user is bound, since the receiver id comes from matchUser.
        if (matchUser == null) {
            return;
        }
        StatisticUtils.create("MATCH_EXPERIENCE_CLICK")
                .addParam("source", source)
                .addParam("receiver_id", String.valueOf(matchUser.getUid()))
                .track();
    }

    /**
     * Implemented by the owner to act on the shown match; called from the click handlers.
     */
    public interface Listener {
        void onLike(OldMatch match);

        void onMultiLike(OldMatch match);

        void onReport(OldMatch match, Item item);
    }
}
