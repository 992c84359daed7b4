/*
 * Shows the consecutive-days daily task dialog. It has a reward calendar, the reward count and
 * icon for the current day, a description with the task total highlighted, and one of three action
 * states chosen by task status. setData (and setMainView, which isStateSavedSafe reads) must be
 * called before the view is created, because updateContent runs once from onViewCreated. Taps go
 * through Listener: the match button and the "more ways" link dismiss the dialog and then notify
 * the listener, the claim button notifies it without dismissing, and a tap on the root layout only
 * dismisses. Each view creation also fetches the current user and logs an entry event, tagged when
 * the account is less than a day old.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.DailyAwardsCalendar;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RowdaysDailyTaskDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(RowdaysDailyTaskDialog.class);

    @BindView(R.id.calendar_view)
    DailyAwardsCalendar mCalendarView;

    @BindView(R.id.user_grab)
    View mGrabView;

    @BindView(R.id.claim)
    View mClaimView;

    @BindView(R.id.clamied)
    View mCompleteView;

    @BindView(R.id.day_next)
    View mDayView;

    @BindView(R.id.gems_img)
    ImageView mRewardIcon;

    @BindView(R.id.gematxt)
    TextView mRewardCount;

    @BindView(R.id.claimed_gems_img)
    ImageView mCompleteIcon;

    @BindView(R.id.diamond_count)
    TextView mCompleteCount;

    @BindView(R.id.days_remaining)
    TextView mTaskDay;

    @BindView(R.id.desc)
    TextView mTopTips;
    @BindView(R.id.make_a_match)
    View mMatchView;

    @BindView(R.id.more_ways)
    TextView mMoreText;

    private Listener listener;
    /**
     * taskResponse and dailyTask are set together by setData. The description, total and reward
     * list come from taskResponse.getTasks().getRowdaysTask(), while the streak, status and reward
     * type come from dailyTask.
     */
    private GetDailyTaskResponse taskResponse;
    private DailyTask dailyTask;

    private DiscoverContract.MainView mainView;

    /**
     * BaseDialog consults this, so mainView must already be set through setMainView when the
     * dialog is shown.
     */
    @Override
    protected boolean isStateSavedSafe() {
        return mainView.canShowDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dim amount of 0.72 darkens the screen behind the dialog to 72% of full dim, and the
        // window animation makes it fade in and out.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_window_fade;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rowdays_daily_task;
    }

    @OnClick(R.id.make_a_match)
    public void onMatchClick() {
        // The dialog is dismissed before onMatch, so the listener runs with the dialog already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onMatch();
        }
    }

    @OnClick(R.id.double_root_layout)
    public void onRootViewClick(){
        // The root layout only closes the dialog and sends no callback, as
        // setCanceledOnTouchOutside does for taps outside it.
        dismiss();
    }

    private void updateContent() {
        // Returns early when the views are not bound or setData was never called, which leaves the
        // layout's default content.
        if (mCalendarView == null || taskResponse == null) {
            return;
        }
        String desc = taskResponse.getTasks().getRowdaysTask().getDesc();
        // key is the total as text; for example, a total of 7 gives "7", which is highlighted
        // inside desc.
        String key = String.valueOf(taskResponse.getTasks().getRowdaysTask().getTotal());
        mCalendarView.setData(dailyTask, taskResponse.getTasks().getRowdaysTask().getRewardsList());
        // Calendar items are indexed from 0, so a streak of 3 reads item 2.
        DailyAwardsCalendar.DayItem rewardDay = mCalendarView.getDayItem(dailyTask.getDayStreak() - 1);
        // For a streak of 31 or more with a non-empty desc, the count comes from dailyTask itself
        // and mDayView is shown. With an empty desc, the calendar branch runs even past day 30.
        boolean hasNext = dailyTask.getDayStreak() > 30;
        if (hasNext && !TextUtils.isEmpty(desc)) {
            mRewardCount.setText(String.valueOf(dailyTask.getRewardCount()));
            mCompleteCount.setText(String.valueOf(dailyTask.getRewardCount()));
        } else {
            mRewardCount.setText(String.valueOf(rewardDay.rewardCount));
            mCompleteCount.setText(String.valueOf(rewardDay.rewardCount));

            SpannableString text = new SpannableString(desc);
            // Only the first occurrence is coloured. For a desc of "Sign in 7 days" and a total of
            // 7, the span covers just the "7".
            int start = desc.indexOf(key);
            if (start >= 0) {
                // The link colour in ClickSpan.updateDrawState uses the same raw colour id.
                text.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131100100)),
                        start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTopTips.setText(text);
            mTopTips.setVisibility(View.VISIBLE);
        }
        // The completed view starts hidden, and only the "reclaimed" status shows it again.
        mCompleteView.setVisibility(View.GONE);
        // Only the "gems" and "holla_points" reward types set the icons. Any other type, or an
        // empty reward name, hides mGrabView.
        boolean isCanShowDailyTask = false;
        if ("gems".equals(dailyTask.getRewardType())) {
            mRewardIcon.setImageResource(R.drawable.bg_daily_gem);
            mCompleteIcon.setImageResource(R.drawable.bg_daily_gem);
            isCanShowDailyTask = true;
        } else if ("holla_points".equals(dailyTask.getRewardType())) {
            mRewardIcon.setImageResource(R.drawable.bg_daily_holla_points);
            mCompleteIcon.setImageResource(R.drawable.bg_daily_holla_points);
            isCanShowDailyTask = true;
        }
        // rewards
        mGrabView.setVisibility(TextUtils.isEmpty(dailyTask.getRewardName())
                || !isCanShowDailyTask ? View.GONE : View.VISIBLE);

        // The "new" status and any unknown status share the default branch. It shows the match
        // button and also hides mGrabView, overriding the visibility set just above.
        switch (dailyTask.getTaskStatus()) {
            case "completed":// 已完成未领取
                mMatchView.setVisibility(View.GONE);
                mClaimView.setVisibility(View.VISIBLE);
                // The claim listener is set again on each updateContent call. It does not dismiss
                // the dialog, so closing or refreshing it after a claim is left to the caller.
                mClaimView.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    if (listener != null) {
                        listener.onClaim(dailyTask);
                    }
                });
                break;
            case "new": // 未完成
            default:
                mMatchView.setVisibility(View.VISIBLE);
                mClaimView.setVisibility(View.GONE);
                mGrabView.setVisibility(View.GONE);
                break;
            case "reclaimed": // 已领取
                mMatchView.setVisibility(View.GONE);
                mClaimView.setVisibility(View.GONE);
                mCompleteView.setVisibility(View.VISIBLE);
                break;
        }

        mDayView.setVisibility(hasNext ? View.VISIBLE : View.GONE);
        // The day count picks the string: 0 or 1 uses rowdays_way_with_one, 2 to 4 uses
        // rowdays_way, and 5 or more uses rowdays_way2. For example, 3 gives rowdays_way. An empty
        // string is passed as the second format argument.
        int count = dailyTask.getContinousDays();
        if (count <= 1) {
            mTaskDay.setText(ResourceUtil.getString(R.string.rowdays_way_with_one, count, ""));
        } else if (count < 5) {
            mTaskDay.setText(ResourceUtil.getString(R.string.rowdays_way, count, ""));
        } else {
            mTaskDay.setText(ResourceUtil.getString(R.string.rowdays_way2, count, ""));
        }
        String textAll = ResourceUtil.getString(R.string.play_daily_activities_for_more);
        String key3 = ResourceUtil.getString(R.string.more_ways);
        // If the localised sentence does not contain the more_ways phrase, no link is set and
        // mMoreText keeps its layout text.
        if (!textAll.contains(key3)) return;
        SpannableString text3 = new SpannableString(textAll);
        ClickSpan sp3 = new ClickSpan();
        text3.setSpan(sp3, textAll.indexOf(key3), textAll.indexOf(key3) + key3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the press flash on the link. LinkMovementMethod is what
        // lets the ClickableSpan receive taps.
        mMoreText.setHighlightColor(Color.TRANSPARENT);
        mMoreText.setText(text3);
        mMoreText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);
        updateContent();
        // The user is fetched through a callback, so the entry event is logged after the content
        // is filled. It goes to both AnalyticsUtil and DwhAnalyticUtil, with sign_up=d1 added for
        // accounts less than a day old.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (oldUser.isLessOneDayCreate()) {
                    AnalyticsUtil.getInstance().logEventWithParam("ROWDAYS_ENTER", "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().logEventWithParam("ROWDAYS_ENTER", "sign_up", "d1");
                } else {
                    AnalyticsUtil.getInstance().logEvent("ROWDAYS_ENTER");
                    DwhAnalyticUtil.getInstance().logEvent("ROWDAYS_ENTER");
                }
            }
        });
    }

    /**
     * The link span dismisses the dialog before calling onMoreClick. It draws its text in the
     * highlight colour with no underline.
     */
    private class ClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);//必须设置成透明色
            dismiss();
            if (listener != null) {
                listener.onMoreClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResourceUtil.getColor(2131100100));
        }
    }

    /**
     * taskResponse must be non-null. Calling this after the view has been created does not refresh
     * the content, because updateContent is only invoked from onViewCreated.
     */
    public void setData(GetDailyTaskResponse taskResponse) {
        this.taskResponse = taskResponse;
        this.dailyTask = taskResponse.getRowdaysTask();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Each callback is null-checked, so a dialog with no listener still dismisses but notifies no
     * one.
     */
    public interface Listener {
        void onClaim(DailyTask task);

        void onMatch();

        void onMoreClick();
    }
}
