/*
 * Screen for notification settings: a header with a daily-reminder switch and an in-app
 * notification switch sits above a list of per-setting switches. onCreate builds the layout and
 * the presenter, then the header, then the list; the header must exist before initList adds it.
 * Each onStart hands control to the presenter. Depending on notification permission, the presenter
 * calls enableSwitches or disableSwitches, and may then feed the reminder state and the setting
 * list back through setRemindChecked and showSettings. List toggles go to presenter.saveSetting
 * and reminder toggles go to presenter.onRemindDailyChanged. The in-app switch writes preferences
 * directly, without the presenter.
 */
package com.quasaza.chacha.app.mvp.settingnotifications;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NotificationsSetting;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActSettingNotificationsBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class SettingNotificationsActivity extends BaseTwoPInviteActivity implements SettingNotificationsContract.View {
    private static final Logger logger= LoggerFactory.getLogger(SettingNotificationsActivity.class);

    private SettingNotificationsContract.Presenter presenter;

    private ActSettingNotificationsBinding binding;

    private View headerView;

    private SwitchButton remindSwitch;

    private SwitchButton inAppSwitch;

    private SettingNotificationAdapter adapter;

    /**
     * A click on the title's left navigation acts as the back button.
     */
    private CustomTitleView.OnNavigationListener titleListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            onBackPressed();
        }
    };

    /**
     * Forwards list toggles to the presenter and drops them if no presenter has been set.
     */
    private SettingNotificationAdapter.Listener adapterListener = new SettingNotificationAdapter.Listener() {
        @Override
        public void onSettingToggled(String settingIndex, boolean state) {
            if (presenter == null) {
                return;
            }

            presenter.saveSetting(settingIndex, state);
        }
    };

    /**
     * The header is inflated with no parent, so its inflated layout params are not applied.
     * Explicit RecyclerView params are set so that it spans the full width.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_setting_notification_header, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);

        remindSwitch = headerView.findViewById(2131364169);
        inAppSwitch = headerView.findViewById(R.id.in_app_switch);
    }

    private void initList() {
        adapter = new SettingNotificationAdapter(adapterListener);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The wrapping adapter carries the header view and is the one given to the RecyclerView.
        // The inner adapter still receives setSettings calls through the adapter field.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        smartRecyclerAdapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(smartRecyclerAdapter);
    }

    @Override
    public void setRemindChecked(boolean checked) {
        remindSwitch.setChecked(checked);
    }

    /**
     * Listeners are removed before the switches are forced off, so neither change is reported as a
     * user toggle. contentLayout is then shown, and it is hidden again by enableSwitches.
     */
    @Override
    public void disableSwitches() {
        remindSwitch.setOnCheckedChangeListener(null);
        remindSwitch.setChecked(false);
        remindSwitch.setEnabled(false);
        inAppSwitch.setOnCheckedChangeListener(null);
        inAppSwitch.setChecked(false);
        inAppSwitch.setEnabled(false);

        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores both header switches from preferences and makes them live again. The reminder
     * switch gets its listener before its stored value is applied, while the in-app switch gets
     * its value before its listener.
     */
    @Override
    public void enableSwitches() {
        remindSwitch.setEnabled(true);
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    presenter.onRemindDailyChanged(isChecked);
                }
            }
        });
        // If the key was never written, the stored value defaults to false (off).
        boolean choosed = SharedPrefUtils.getInstance()
                .getBooleanWithDefault("ENABLE_REMIND_DAILY_TASK", false);
        remindSwitch.setChecked(choosed);

        // If the key was never written, the in-app switch defaults to true (on).
        boolean inAppEnabled = SharedPrefUtils.getInstance()
                .getBooleanWithDefault("ENABLE_IN_APP_NOTIFICATION", true);
        inAppSwitch.setChecked(inAppEnabled);
        inAppSwitch.setEnabled(true);
        inAppSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the new value at once, with no server call involved.
                SharedPrefUtils.getInstance().putBoolean("ENABLE_IN_APP_NOTIFICATION", isChecked);
                if(isChecked){
                    // Records when the in-app switch was last turned on; turning it off leaves the
                    // stored time unchanged.
                    SharedPrefUtils.getInstance().putLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME", TimeUtil.getCurrentTimeMillis());
                }
            }
        });

        binding.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes the touch to the instrumentation library before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the whole of onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        binding = ActSettingNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is created here but does nothing until onStart.
        setPresenter(new SettingNotificationsPresent(this, this));

        binding.titleView.setOnNavigationListener(titleListener);

        initHeader();
        initList();
        // The empty text view opens the system notification settings.
        binding.emptyTextView.setOnClickListener(this::onGoSettingClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        titleListener = null;
        // The presenter is told after the activity's own teardown.
        presenter.onDestroy();
    }

    /**
     * The double-click guard ignores rapid repeat taps. onClickEventExit runs on both paths, so
     * the instrumentation's enter and exit calls stay paired.
     */
    public void onGoSettingClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        NotificationUtil.openNotificationSettings(this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Runs on every start, including a return from the system settings screen, so the
        // permission check and switch states are redone each time.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showSettings(List<NotificationsSetting> settings) {
        // A null or empty result, including the presenter's error path, leaves the rows already
        // shown unchanged.
        if (settings == null || settings.size() == 0) {
            return;
        }

        adapter.setSettings(settings);
    }

    public void setPresenter(SettingNotificationsContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
