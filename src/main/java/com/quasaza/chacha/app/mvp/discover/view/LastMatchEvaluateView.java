/*
 * Shows a panel that slides in from the left, lets the user like or dislike the matched user, and
 * slides out to the right. show fills in name and avatar and resets state; a like, a dislike, or a
 * hide while visible and unrated each log one MATCH_INFO_EVALUATION event and call
 * Listener.onAction, if set, with 1, -1 or 0. A like, or a dislike with immediateClose set,
 * collapses to the done icon and closes after 500 ms; any other dislike offers a report icon for
 * 3000 ms. destroy nulls the root view, so show, hide and slideOut return early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.helper.MatchCommonParamHelper;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class LastMatchEvaluateView implements BaseDiscoverView {
    /**
     * These three codes are the results sent to Listener.onAction: dislike, hidden without a
     * choice, and like.
     */
    private final int ACTION_DISLIKE = -1;
    private final int ACTION_TIMEOUT = 0;
    private final int ACTION_LIKE = 1;
    /**
     * Duration in milliseconds shared by the slide-in and slide-out animations.
     */
    private final int ANIMATION_DURATION = 300;

    @BindView(2131362432)
    CircleImageView mAvatar;
    @BindView(2131363841)
    TextView mDes;
    @BindView(2131362433)
    View mDislikeBtn;
    @BindView(2131362434)
    View mDoneIcon;
    @BindView(2131362435)
    View mLikeBtn;
    @BindView(2131362436)
    View mReportIcon;

    private Handler handler;
    private View rootView;
    private Listener listener;

    /**
     * A single reused instance, so removeCallbacks can cancel a pending close before a new one is
     * posted.
     */
    private CloseRunnable closeRunnable;

    private OldMatch match;
    private OldMatchUser matchUser;

    // When set, a dislike closes the view right away instead of offering a report
    private boolean immediateClose;
    /**
     * Set by logEvaluation and cleared by show; it stops hide from logging a second, timeout
     * evaluation for a match already rated.
     */
    private boolean evaluated;

    public interface Listener {
        void onAction(int result, OldMatch match);

        void onReport(OldMatch match);
    }

    public LastMatchEvaluateView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        handler = new Handler();
        closeRunnable = new CloseRunnable();
    }

    private class CloseRunnable implements Runnable {
        @Override
        public void run() {
            slideOut();
        }
    }

    private void slideOut() {
        // A hidden or destroyed panel is not animated; only a visible one slides out and then
        // reaches hide.
        if (rootView == null || rootView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Moves from the resting position to one full screen width to the right, e.g. 0 to 1080 on
        // a screen 1080 pixels wide.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", 0, WindowUtil.getScreenWidth());
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rootView, holder);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // hide runs only when the animation ends, so visibility, text and buttons reset
                // once the panel is off screen.
                hide();
            }
        });
        animator.setDuration(ANIMATION_DURATION).start();
    }

    private void showThanks() {
        mDes.setText(2131952944);
        // Compact state: like and dislike hidden, done icon shown, no report icon.
        applyButtonState(false, true, false);
        if (handler != null) {
            handler.removeCallbacks(closeRunnable);
            // The done state stays for 500 ms before closeRunnable slides the panel out.
            handler.postDelayed(closeRunnable, 500);
        }
    }

    private void applyButtonState(boolean expand, boolean done, boolean report) {
        // mLikeBtn is null before binding and after unbind, and then no button or layout change is
        // made.
        if (mLikeBtn == null) {
            return;
        }
        mLikeBtn.setVisibility(expand ? View.VISIBLE : View.GONE);
        mDislikeBtn.setVisibility(expand ? View.VISIBLE : View.GONE);
        mDoneIcon.setVisibility(done ? View.VISIBLE : View.GONE);
        mReportIcon.setVisibility(report ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Width follows the state: full width while like and dislike show, wrap content for the
        // compact done or report state.
        layoutParams.width = expand ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(layoutParams);
        // Puts the panel back at its resting x after a slide-out left it one screen width to the
        // right.
        rootView.setTranslationX(0);
    }

    private void logEvaluation(String action) {
        StatisticUtils statistic = StatisticUtils.create("MATCH_INFO_EVALUATION");
        Map<String, String> eventParams = new HashMap<>();
        // A null or empty action, as hide passes on timeout, leaves the action key out of the
        // event.
        if (!TextUtils.isEmpty(action)) {
            eventParams.put("action", action);
        }
        // Without a match, only the action, if any, is logged.
        if (match != null) {
            eventParams.put("duration_time", String.valueOf(match.getDuration()));
            eventParams.put("is_report", String.valueOf(match.getWhetherReportEnd()));
            Map<String, String> commonParam = MatchCommonParamHelper.getCommonParams(match);
            if (!ListUtil.isEmpty(commonParam)) {
                eventParams.putAll(commonParam);
            }
        }
        // The same parameters are written as a local LogData row and then sent as a statistics
        // event.
        LogData logData = new LogData(TimeUtil.getCurrentTime(), "MATCH_INFO_EVALUATION:" + TimeUtil.formatTime(TimeUtil.getCurrentTime()),
                eventParams.toString(), 3);
        DBLogDataUtils.getInstance().insert(logData);
        statistic.withParams(eventParams).send();

        evaluated = true;
    }

    public void hide() {
        // immediateClose is cleared on every hide, so it holds only until the next show sets it.
        immediateClose = false;
        if (rootView == null) {
            return;
        }
        // A visible panel hidden before any like or dislike counts as a timeout: it logs an
        // evaluation with no action and reports 0 to the listener.
        if (!evaluated && rootView.getVisibility() == View.VISIBLE) {
            logEvaluation(null);
            if (listener != null) {
                listener.onAction(ACTION_TIMEOUT, match);
            }
        }

        if (handler != null) {
            // Cancels any pending closeRunnable, so a close scheduled for this match cannot fire
            // after hiding.
            handler.removeCallbacksAndMessages(null);
        }
        rootView.setVisibility(View.GONE);
        mDes.setText("");
        // Restores the expanded like and dislike layout for the next show.
        applyButtonState(true, false, false);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    public void show(OldMatch match, boolean immediateClose) {
        if (match == null || rootView == null) {
            return;
        }
        // Resetting evaluated lets the new match be logged once, either by a click or as a timeout
        // in hide.
        evaluated = false;
        this.match = match;
        this.immediateClose = immediateClose;
        applyButtonState(true, false, false);
        // The description and avatar come from the first matched user of the match room.
        matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        mDes.setText(ResourceUtil.getString(2131952223, matchUser.getFirstName()));
        RequestOptions options = new RequestOptions().dontAnimate().centerCrop().placeholder(AbstractUser.getDefaultAvatar());
        Glide.with(rootView.getContext()).load(matchUser.getMiniAvatar()).apply(options).into(mAvatar);
        rootView.setVisibility(View.VISIBLE);

        // Slides in from one screen width to the left, e.g. -1080 to 0 on a 1080-pixel-wide
        // screen, over 300 ms.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", -WindowUtil.getScreenWidth(), 0);
        ObjectAnimator.ofPropertyValuesHolder(rootView, holder).setDuration(ANIMATION_DURATION).start();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(2131362433)
    public void onDislikeClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // matchUser is needed for the first name in the follow-up text; without a listener or
        // match the click is ignored.
        if (listener != null && match != null && matchUser != null) {
            logEvaluation("click_dislike");
            listener.onAction(ACTION_DISLIKE, match);
            // With immediateClose a dislike ends like a like, in the done state; otherwise the
            // panel keeps the report icon for 3000 ms before sliding out.
            if (immediateClose) {
                showThanks();
            } else {
                mDes.setText(ResourceUtil.getString(2131951947, matchUser.getFirstName()));
                applyButtonState(false, false, true);
                if (handler != null) {
                    handler.removeCallbacks(closeRunnable);
                    handler.postDelayed(closeRunnable, 3000);
                }
            }
        }
    }

    @OnClick(2131362435)
    public void onLikeClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // A like does not need matchUser, since this path never reads the user's name.
        if (listener != null && match != null) {
            logEvaluation("click_like");
            listener.onAction(ACTION_LIKE, match);
            showThanks();
        }
    }

    @OnClick(2131362436)
    public void onReportClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null && match != null && matchUser != null) {
            listener.onReport(match);
            // The slide-out starts at once; hide, at the end of the animation, cancels the pending
            // 3000 ms close, and since the dislike already set evaluated, no timeout is logged.
            slideOut();

            ToastUtils.show(2131952950);

            // The report event carries the disliked-match origin and source, plus the reported
            // user's id, app, gender and getIsPcGirl value.
            Map<String, String> reportParam = new HashMap<>();
            reportParam.put("origin", Type.match_disliked.origin);
            reportParam.put("source", Item.match_disliked.source);
            reportParam.put("with_tp", String.valueOf(matchUser.getIsPcGirl()));
            reportParam.put("receiver_id", String.valueOf(matchUser.getUid()));
            reportParam.put("receiver_app", matchUser.getAppName());
            reportParam.put("receiver_gender", EventParamUtil.getGender(matchUser));
            StatisticUtils.create("REPORT_ACTION")
                    .withParams(reportParam)
                    .send();
        }
    }
}
