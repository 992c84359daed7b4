/*
 * Shows the daily-task rewards screen: a list of tasks with a header row holding a reminder switch
 * and, when an extra-reward period is active, a footer with its time range, rules and a countdown.
 * It is the view side of the daily-rewards MVP pair. onCreate builds the presenter, the lifecycle
 * methods forward to it, and the presenter answers through onDailyTasksLoaded, updateTask,
 * updateCountdown and showRewardToast. Taps on a task, a reclaim tap and the reminder switch all
 * go back to the presenter, which owns the network calls and the navigation.
 */
package com.quasaza.chacha.app.mvp.dailyrewards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.helper.DailyTaskHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.discover.adapter.DailyTaskAdapter;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class DailyRewardsActivity extends BaseTwoPInviteActivity implements DailyRewardsContract.View {
    private static final Logger logger = LoggerFactory.getLogger(DailyRewardsActivity.class);

    @BindView(R.id.title_view)
    CustomTitleView mTitleView;
    @BindView(R.id.free_gems_recycle)
    RecyclerView mDailyTaskRecycle;

    /**
     * Header, footer and their child views are rebuilt by showDailyTasks on each load, so these
     * references point at the views made for the latest response; they stay null until the first
     * load.
     */
    private View headerView;
    private SwitchButton switchButton;
    private View extraRewardView;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView daysText;
    private View daysView;
    private View timeView;
    private DailyRewardsContract.Presenter presenter;
    /**
     * Set by initFooterView and read by initRecyclerView to decide whether the footer is attached,
     * so the footer must be built before the list.
     */
    private boolean hasExtraReward;
    /**
     * Null until the first load, and replaced by a new adapter on every later load.
     */
    private DailyTaskAdapter adapter;
    /**
     * The latest response from the presenter; both the footer and the adapter are built from it.
     */
    private GetDailyTaskResponse dailyTaskResponse;

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            finish();
        }

        @Override
        public void onRightClick() {
            // Drops the tap when DoubleClickUtil reports a double click, so a quick second tap
            // does not start the invite screen twice.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_ENTER", "entrance", "store");
            DwhAnalyticUtil.getInstance().logEventWithParam("FREE_GEMS_ENTER", "entrance", "store");
            ActivityUtil.startActivity(DailyRewardsActivity.this, InviteFriendsWithoutUserNameActivity.class);
            overridePendingTransition(R.anim.slide_horizontal_in, R.anim.slide_static);
        }
    };
    private String source;
    /**
     * Row callbacks from DailyTaskAdapter. Going to a task asks for confirmation first, while a
     * reclaim goes straight to the presenter.
     */
    private DailyTaskAdapter.OnDailyTaskAdapterListener adapterListener = new DailyTaskAdapter.OnDailyTaskAdapterListener() {
        @Override
        public void onTaskGo(DailyTask dailyTask) {
            // A task without a target has nowhere to go, so no dialog is shown.
            if (dailyTask == null || TextUtils.isEmpty(dailyTask.getTarget())) {
                return;
            }

            // Kept in a field because the dialog's confirm handler, created only once, reads it
            // when the user confirms; a later tap replaces it before the dialog is shown again.
            selectedTask = dailyTask;
            getConfirmDialog().showDialog(getSupportFragmentManager());
        }

        @Override
        public void onTaskReclaim(DailyTask dailyTask) {
            if (presenter != null) {
                presenter.claimReward(dailyTask);
            }
        }

        @Override
        public void onTaskClaim(DailyTask dailyTask) {

        }
    };
    private DailyTaskConfirmDialog confirmDialog;
    private DailyTask selectedTask;
    private boolean instanceStateSaved;

    /**
     * Creates the confirmation dialog on first use and reuses it after that. Its confirm handler
     * passes whatever selectedTask holds at that moment to the presenter.
     */
    private DailyTaskConfirmDialog getConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new DailyTaskConfirmDialog();
            confirmDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    presenter.handleTaskTarget(selectedTask);
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
        }

        return confirmDialog;
    }

    /**
     * Inflates a fresh header with the reminder switch. This runs on every load, so the previous
     * header is dropped along with the old adapter.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_daily_tasks_header, null);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        switchButton = headerView.findViewById(R.id.sw_notification_status);
        // The stored flag, false when it was never saved, is written only after the server accepts
        // a change in setRemindEnabled. A failed request therefore leaves it unchanged, and the
        // next rebuild shows the stored value.
        boolean enabled = SharedPrefUtils.getInstance().getBoolean("ENABLE_REMIND_DAILY_TASK", false);
        switchButton.setEnabled(true);
        // The checked state is set before the listener is attached, so restoring the saved state
        // does not send a reminder request.
        switchButton.setChecked(enabled);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.f(buttonView, isChecked);
                if (presenter != null) {
                    presenter.setRemindEnabled(isChecked);
                }
            }
        });
    }

    /**
     * All footer children are looked up even when there is no extra reward, so updateCountdown can
     * write to them once the first load has run. The time range and rules texts are filled only
     * when the extra reward is active.
     */
    private void initFooterView() {
        extraRewardView = LayoutInflater.from(this).inflate(R.layout.layout_extra_reward, null);
        TextView timeText = extraRewardView.findViewById(R.id.tv_extra_reward_time);
        TextView rulesText = extraRewardView.findViewById(R.id.tv_reward_rules);
        timeView = extraRewardView.findViewById(R.id.ll_extra_reward_time);
        daysView = extraRewardView.findViewById(R.id.ll_days);
        daysText = extraRewardView.findViewById(R.id.tv_left_day);
        hourText = extraRewardView.findViewById(R.id.tv_two_hour);
        minuteText = extraRewardView.findViewById(R.id.tv_minute);
        secondText = extraRewardView.findViewById(R.id.tv_second);

        hasExtraReward = DailyTaskHelper.getInstance().isExtraRewardActive(dailyTaskResponse);
        if (hasExtraReward) {
            GetDailyTaskResponse.ExtraReward extraReward = dailyTaskResponse.getExtraReward();
            String startTime = TimeUtil.formatTime(extraReward.getStartAt());
            String endTime = TimeUtil.formatTime(extraReward.getEndAt());
            timeText.setText(ResourceUtil.getString(R.string.holla_added_time) + ": " + ResourceUtil.getFormattedString(R.string.holla_showing_number_percent, startTime, endTime));
            rulesText.setText(extraReward.getRules());
        }
    }

    /**
     * Wraps the task adapter in SmartRecyclerAdapter to put the header above the tasks and, only
     * when an extra reward is active, the footer below them.
     */
    private void initRecyclerView() {
        adapter = new DailyTaskAdapter(dailyTaskResponse, adapterListener);
        mDailyTaskRecycle.setLayoutManager(new LinearLayoutManager(this));
        SmartRecyclerAdapter smartAdapter = new SmartRecyclerAdapter(adapter);
        if (hasExtraReward) {
            smartAdapter.addFooterView(extraRewardView);
        }
        smartAdapter.addHeaderView(headerView);
        mDailyTaskRecycle.setAdapter(smartAdapter);
        if (hasExtraReward) {
            // Posted so it runs after the new adapter is in place, returning the list to position
            // 0, which is the header.
            mDailyTaskRecycle.post(new Runnable() {

                @Override
                public void run() {
                    RecyclerView recyclerView = mDailyTaskRecycle;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * Each load replaces the response and then rebuilds header, footer and list in this order,
     * because initRecyclerView needs the views and the hasExtraReward flag made by the first two
     * steps.
     */
    private void showDailyTasks(GetDailyTaskResponse response) {
        this.dailyTaskResponse = response;
        initHeaderView();
        initFooterView();
        initRecyclerView();
    }

    @Override
    public void showRewardToast(String rewardType, int count) {
        if (count > 0) {
            if ("gems".equals(rewardType)) {
                showIconToast(R.drawable.ic_wing_icon, ResourceUtil.getFormattedString(R.string.holla_free_gems_received_gems, count), 3000);
            } else if ("holla_points".equals(rewardType)) {
                showIconToast(R.drawable.ic_header_points_icon, ResourceUtil.getFormattedString(R.string.holla_free_gems_received_point, count), 3000);
            }
        }
    }

    @Override
    public void updateTask(DailyTask task) {
        // Ignored until the first load has created the adapter.
        if (adapter != null) {
            adapter.updateTask(task);
        }
    }

    @Override
    public void onDailyTasksLoaded(GetDailyTaskResponse response) {
        showDailyTasks(response);
    }

    /**
     * Receives the remaining seconds on each presenter tick. Above 48 whole hours only whole days
     * are shown; otherwise the hours are not wrapped at 24, so the hour field can show up to 48.
     * Example: 200000 s gives 55 hours, so the days view shows 2. 90061 s gives 25 hours, 1 minute
     * and 1 second.
     */
    @Override
    public void updateCountdown(long seconds) {
        // The footer views do not exist until the first load, so ticks that arrive earlier are
        // dropped.
        if (daysView == null) {
            return;
        }
        int totalsHours = (int) (seconds / 60 / 60);
        int dd = totalsHours / 24;
        int hh = totalsHours;
        int mm = (int) (seconds % 3600 / 60);
        int ss = (int) (seconds % 60);

        if (totalsHours > 48) {
            daysText.setText(String.valueOf(dd));

            daysView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
        } else {
            hourText.setText(String.valueOf(hh));
            minuteText.setText(String.valueOf(mm));
            secondText.setText(String.valueOf(ss));

            timeView.setVisibility(View.VISIBLE);
            daysView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_rewards);

        ButterKnife.bind(this);

        if (getIntent() != null) {
            source = getIntent().getStringExtra("param_source");
        }
        // The source from the launching intent, or null when the extra is absent, goes to the
        // presenter, which logs it with the enter event. Views are already bound here, and the
        // presenter exists before onStart forwards to it.
        presenter = new DailyRewardsPresent(this, this, source);
        presenter.onCreate();

        // Stores the time of this entry in shared preferences each time the screen is created.
        SharedPrefUtils.getInstance().putLong("LAST_ENTER_DAILY_TASK_TIME", TimeUtil.currentTime());

        mTitleView.setOnNavigationListener(navigationListener);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The presenter unregisters from the event bus before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Each start reloads the tasks and subscribes the presenter to countdown ticks, until onStop.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        instanceStateSaved = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Removing the tick listener here pairs with the add in onStart, so each start adds one
     * listener and each stop removes it.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        presenter.onStop();
        super.onStop();
    }
}
