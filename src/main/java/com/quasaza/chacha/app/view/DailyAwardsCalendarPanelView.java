/*
 * Shows one daily-award panel. bindData takes a task and the server response, hands the reward
 * list to the embedded calendar, and fills in the streak title, reward icon and amount, claim
 * button state and the highlighted tip line. A claim tap and a grab inside the calendar both reach
 * the single OnGrabListener given to setGrabListener. The arrow folds the calendar in and out. The
 * child views exist only after the constructor inflates and binds the layout, and bindData resets
 * the claim button each time, so the same view can be rebound.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DailyAwardsCalendarPanelView extends FrameLayout {
    @BindView(R.id.mDayTitleView)
    TextView mDayTitleView;
    @BindView(R.id.mGemsView)
    TextView mGemsView;
    @BindView(R.id.mCalendarView)
    DailyAwardsCalendar mCalendarView;
    @BindView(R.id.mGemsIconView)
    ImageView mGemsIconView;
    @BindView(R.id.mGrabIconView)
    ImageView mGrabIconView;

    @BindView(R.id.mGemsItemView)
    View mGemsItemView;
    @BindView(R.id.mGrabClaim)
    View mGrabClaim;
    @BindView(R.id.mGrabArrow)
    View mGrabArrow;
    @BindView(R.id.mTopTips)
    TextView mTopTips;
    @BindView(R.id.mGrabContent)
    View mGrabContent;
    @BindView(R.id.panel_tips)
    View panelTips;

    /**
     * Last task passed to bindData; the claim click reads this field at tap time, so it always
     * reports the most recently bound task.
     */
    private DailyTask dailyTask;
    private DailyAwardsCalendar.OnGrabListener grabListener;
    /**
     * Tip text of the streak task, kept from the last bindData call.
     */
    private String desc;

    public DailyAwardsCalendarPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        View view = LayoutInflater.from(context).inflate(2131558706,
                this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void bindData(DailyTask dailyTask, GetDailyTaskResponse taskResponse, boolean hide) {
        this.dailyTask = dailyTask;
        // The response must carry tasks and a streak task, since desc, the reward list and total
        // all read through this same chain.
        this.desc = taskResponse.getTasks().getRowdaysTask().getDesc();

        mCalendarView.setData(dailyTask, taskResponse.getTasks().getRowdaysTask().getRewardsList());
        String total = String.valueOf(taskResponse.getTasks().getRowdaysTask().getTotal());
        // With hide set, only the gem row is hidden; the calendar still gets its data, but nothing
        // below runs, so title, claim button and tips keep whatever they showed before.
        if (hide) {
            mGemsItemView.setVisibility(GONE);
        } else {
            int days = dailyTask.getContinousDays();
            // Three wording tiers by streak length: 0 or 1 day, 2 to 4 days, 5 or more; a 3-day
            // streak picks the middle format.
            if (days <= 1) {
                mDayTitleView.setText(ResourceUtil.getFormatString(2131952511, days));
            } else {
                if (days < 5) {
                    mDayTitleView.setText(ResourceUtil.getFormatString(2131952512, days));
                } else {
                    mDayTitleView.setText(ResourceUtil.getFormatString(2131952513, days));

                }
            }

            // The tip panel shows only for streaks of 0 to 2 days.
            panelTips.setVisibility(days < 3 ? VISIBLE : GONE);

            // Calendar items are indexed from zero while the streak counts from one, so a 7-day
            // streak reads item 6.
            DailyAwardsCalendar.DayItem item = mCalendarView.getDayItem(dailyTask.getDayStreak() - 1);
            // Hidden first so that only the "reclaimed" case below brings the grab icon back.
            mGrabIconView.setVisibility(GONE);

            // The reward type picks the icon; any type other than gems or holla_points hides the
            // claim button altogether.
            if ("gems".equals(dailyTask.getRewardType())) {
                mGemsIconView.setImageResource(2131231472);
                mGrabClaim.setVisibility(VISIBLE);
            } else if ("holla_points".equals(dailyTask.getRewardType())){
                mGemsIconView.setImageResource(2131231527);
                mGrabClaim.setVisibility(VISIBLE);
            }else {
                mGrabClaim.setVisibility(GONE);
            }

            // Defaults to a dimmed, inert button before the switch, so a view rebound from a
            // "completed" task does not keep its old listener or full opacity.
            mGrabClaim.setAlpha(0.2f);
            mGrabClaim.setOnClickListener(null);
            switch (dailyTask.getTaskStatus()) {
                case "completed":
                    mGrabClaim.setAlpha(1f);
                    mGrabClaim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            Tracker.i(v);
                            if (grabListener != null) {
                                // -1 is passed as the second argument; the task is read from the
                                // field when tapped, not captured at bind time.
                                grabListener.onGrab(DailyAwardsCalendarPanelView.this.dailyTask, -1);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                // A reclaimed reward swaps the claim button for the grab icon.
                case "reclaimed":
                    mGrabClaim.setVisibility(GONE);
                    mGrabIconView.setVisibility(VISIBLE);
                    break;
                // "new" and any unlisted status keep the dimmed, unclickable state set above.
                case "new":
                    break;
            }
            mGrabArrow.setSelected(true);
            // The reward content row shows only when the task has a reward name.
            mGrabContent.setVisibility(TextUtils.isEmpty(dailyTask.getRewardName()) ? GONE : VISIBLE);
            mGrabArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Tracker.i(v);
                    // Arrow selection and calendar visibility flip together on each tap, starting
                    // from selected.
                    mGrabArrow.setSelected(!mGrabArrow.isSelected());
                    if (mCalendarView.getVisibility() == VISIBLE) {
                        mCalendarView.setVisibility(GONE);
                    } else {
                        mCalendarView.setVisibility(VISIBLE);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Within the first 30 days the reward shown comes from the calendar day item
            boolean show = dailyTask.getDayStreak() <= 30;
            if (show) {
                mGemsView.setText(String.valueOf(item.rewardCount));
            } else {
                // From day 31 on, the task's own reward count is shown instead of a calendar item.
                mGemsView.setText(String.valueOf(dailyTask.getRewardCount()));
            }

            if (!TextUtils.isEmpty(desc)) {
                // Only the first occurrence of total is colored: with desc "Get 100 gems" and
                // total "100", the span covers characters 4 to 7; if desc lacks total it is shown
                // plain.
                if (desc.contains(total)) {
                    SpannableString spannableString = new SpannableString(desc);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131100055)),
                            desc.indexOf(total), desc.indexOf(total)+total.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTopTips.setText(spannableString);
                } else {
                    mTopTips.setText(desc);
                }
                // When desc is empty the tip view is left as it was.
                mTopTips.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Stored for the claim button and forwarded to the calendar, so both routes report to one
     * listener; it can be set before or after bindData because the claim click reads the field
     * when tapped.
     */
    public void setGrabListener(DailyAwardsCalendar.OnGrabListener grabListener) {
        this.grabListener = grabListener;
        mCalendarView.setOnGrabListener(grabListener);
    }
}
