/*
 * Shows a screen with two switches tied to a user's age and distance flags, and two rows that open
 * a store page. The activity inflates its layout, creates the presenter and wires the listeners in
 * onCreate, then forwards onStart, onStop and onDestroy to the presenter. The presenter pushes the
 * current user back through renderUser and checkBothSwitches, and each switch change flows back to
 * it through setNoVipAge or setNoVipDistance. Lifecycle and input callbacks are also reported to
 * instrumentation hooks around the normal framework calls.
 */
package com.quasaza.chacha.app.mvp.profilecontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivityProfileControlBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProfileControlActivity extends BaseTwoPInviteActivity implements ProfileControlContract.View {
    /**
     * Null after onDestroy; the switch listeners check for that before forwarding a change.
     */
    private ProfileControlContract.Presenter presenter;
    private ActivityProfileControlBinding binding;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void renderUser(OldUser user) {
        // A null user leaves the switches and rows exactly as they were.
        if (null == user) {
            return;
        }
        if (user.getIsVip()) {
            binding.switchButton1.setEnabled(true);
            binding.switchButton2.setEnabled(true);
            // setChecked notifies the listener only when the state changes. A change reaches the
            // presenter, which updates its cached flag without saving.
            binding.switchButton1.setChecked(user.getVipNoAge());
            binding.switchButton2.setChecked(user.getVipNoDistance());
        } else {
            // Non-VIP users get both switches unchecked, but their enabled state is not touched
            // here. If the presenter's cached flag was true, unchecking calls its setter during
            // the render, so the flag resets to false without a request.
            binding.switchButton1.setChecked(false);
            binding.switchButton2.setChecked(false);
        }

        // Rows accept taps only for non-VIP users, and a tap opens the matching store page.
        binding.linearLayout1.setClickable(!user.getIsVip());
        binding.linearLayout2.setClickable(!user.getIsVip());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState);
        binding = ActivityProfileControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created before the listeners are attached, so switch changes have a presenter to reach.
        presenter = new ProfileControlPresenter(this, this);
        presenter.onCreate();
        binding.switchButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    presenter.setNoVipAge(isChecked);
                }
            }
        });
        binding.switchButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    presenter.setNoVipDistance(isChecked);
                }
            }
        });
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        // Row clicks go through private handlers that wrap the opening of the store page in
        // instrumentation enter and exit calls.
        binding.linearLayout1.setOnClickListener(this::onAgeRowClicked);
        binding.linearLayout2.setOnClickListener(this::onDistanceRowClicked);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // After this the presenter is dropped, so later switch callbacks are ignored by the null
        // checks.
        presenter.onDestroy();
        presenter = null;

        super.onDestroy();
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
        // Runs after super.onStart. The presenter then registers for events and fetches the user,
        // and the render writes into the binding created in onCreate.
        presenter.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);

        // Unregisters the presenter from event delivery before the activity stops, matching the
        // registration made in onStart.
        presenter.onStop();
        super.onStop();
    }

    /**
     * Called after a subscription change. Each setChecked that changes state fires a listener
     * outside a render, so the presenter saves. Example: with both flags false, switch1 going true
     * sends age true with distance false, then switch2 sends both true, which makes two requests
     * in all.
     */
    @Override
    public void checkBothSwitches() {
        // Guards a call that arrives before onCreate has inflated the layout.
        if (binding == null) {
            return;
        }
        binding.switchButton1.setChecked(true);
        binding.switchButton2.setChecked(true);
    }

    private void onDistanceRowClicked(View row) {
        NBSActionInstrumentation.onClickEventEnter(row);
        openDistanceSettings();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAgeRowClicked(View row) {
        NBSActionInstrumentation.onClickEventEnter(row);
        openAgeSettings();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void openAgeSettings() {
        // Returns without opening anything when DoubleClickUtil reports a double click; otherwise
        // it starts the store page with the key "me_age".
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startVcpStoreSimple(this, "me_age", false, 0);
    }

    public void openDistanceSettings() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startVcpStoreSimple(this, "me_distance", false, 0);
    }
}
