/*
 * Shows two account switches, auto-translate and text-match receiving, and sends each change the
 * user makes to the presenter. onCreate builds the presenter, and setPresenter calls its onStart,
 * which fetches the server values and later passes them back through showAccountSwitch. Before
 * that reply, the switches show the last values kept in SharedPrefUtils. The block holding the
 * switches is shown or hidden from a separately fetched match option. The change listeners are
 * attached only after the initial values are set.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.MatchSeparateOption;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActSettingTextChatBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SettingTextMatchActivity extends BaseTwoPInviteActivity implements SettingTextMatchContract.View {

    private SettingTextMatchPresenter presenter;

    private ActSettingTextChatBinding binding;

    /**
     * Handles only the title's left (back) button, sending it to onBackPressed. onDestroy clears
     * the field.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            onBackPressed();
        }
    };

    /**
     * Does nothing until onCreate has assigned the presenter. Otherwise the presenter saves the
     * new auto-translate value and tracks it when the call finishes.
     */
    private void onAutoTranslateChanged(CompoundButton buttonView, boolean checked) {
        if (presenter == null) {
            return;
        }

        presenter.setAutoTranslate(checked);
    }

    /**
     * Same null guard as the auto-translate handler. The checked state becomes the text-match
     * receiving setting.
     */
    private void onTextMatchChanged(CompoundButton buttonView, boolean checked) {
        if (presenter == null) {
            return;
        }

        presenter.setTextMatchReceive(checked);
    }

    /**
     * Only starts the presenter given here and does not store it, because onCreate has already
     * assigned the field before calling this.
     */
    public void setPresenter(SettingTextMatchContract.Presenter presenter) {
        if(presenter != null){
            presenter.onStart();
        }
    }

    @Override
    public void showAccountSwitch(AccountSwitchResponse response) {
        // The presenter passes null when the fetch fails, so an error turns both switches off
        // instead of keeping the stored values.
        binding.switchButton1.setChecked(response != null ? response.isAutoTranslate() : false);
        binding.switchButton2.setChecked(response != null ? response.isEnableTextMatch() : false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActSettingTextChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleView.setOnNavigationListener(navigationListener);
        // The field must be assigned here, before setPresenter, because setPresenter does not keep
        // its argument and the switch handlers read this field.
        presenter = new SettingTextMatchPresenter(this, this);
        setPresenter(presenter);
        presenter.onCreate();

        // setCheckedImmediately runs before the listeners are attached at the end of onCreate, so
        // restoring these stored values sends nothing to the presenter.
        binding.switchButton1.setCheckedImmediately(SharedPrefUtils.getInstance().getBoolean("LAST_SETTING_TRANSLATE_SWITCH"));
        binding.switchButton2.setCheckedImmediately(SharedPrefUtils.getInstance().getBoolean("LAST_SETTING_TEXT_MATCH_SWITCH"));

        // Hides the whole settings block when the option reports text match as disabled. On error,
        // visibility stays as the layout set it.
        NewMatchOptionHelper.getInstance().getMatchSeparateOption(new BaseGetObjectCallback<MatchSeparateOption>() {
            @Override
            public void onFetched(MatchSeparateOption matchSeparateOption) {
                // The option may arrive after the screen has closed, so the binding is touched
                // only while the activity is still usable.
                if (ActivityUtil.isActivityUnavailable(SettingTextMatchActivity.this)) {
                    return;
                }
                boolean textMatch = matchSeparateOption.isEnableTextMatch();
                binding.contentLayout.setVisibility(textMatch ? View.VISIBLE: View.GONE);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        // The listeners are attached last, so only later changes, such as user taps, reach the
        // presenter.
        binding.switchButton2.setOnCheckedChangeListener((buttonView, isChecked) -> onTextMatchChanged(buttonView, isChecked));
        binding.switchButton1.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoTranslateChanged(buttonView, isChecked));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the listener reference once the activity is destroyed.
        navigationListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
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
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
