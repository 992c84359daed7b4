/*
 * Account settings screen that shows how the user signed in and offers a way to delete the
 * account. After the layout is set, the current user is fetched asynchronously, and the result
 * fills accountText with a masked phone number or a sign-in provider label. Tapping the delete
 * item opens DeleteAccountActivity with a slide-from-bottom animation. The title bar's left button
 * goes back the same way as the back key. The remaining lifecycle and input overrides report to
 * NBS instrumentation around the normal handling.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.account.DeleteAccountActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActSettingAccountBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class SettingAccountActivity extends BaseTwoPInviteActivity {
    Logger logger32 = LoggerFactory.getLogger(SettingAccountActivity.class);

    private ActSettingAccountBinding binding;

    /**
     * Only the left button is overridden here. It routes to onBackPressed so the title bar and the
     * back key behave the same.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            SettingAccountActivity.this.onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActSettingAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleView.setOnNavigationListener(navigationListener);

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // The user may arrive after the screen has closed, so the callback stops before
                // touching the binding. A null user leaves the text unchanged.
                if (ActivityUtil.isActivityUnavailable(SettingAccountActivity.this) || user == null) {
                    return;
                }
                logger32.debug("phone: {}", StringUtil.maskAllButLastFour("+15555550100"));
                // Shows the masked phone number or the name of the sign-in provider
                String phoneNumber = "";
                // The checks run in order and the first matching sign-in type wins. An Account Kit
                // login shows the phone number through maskAllButLastFour, while Google, Facebook
                // and Huawei logins show a fixed label instead. If none match, the text becomes an
                // empty string.
                if (user.isLoginFromAccountKit()) {
                    phoneNumber = StringUtil.maskAllButLastFour(user.getPhoneNumber());
                } else if (user.isLoginFromGoogle()) {
                    phoneNumber = ResourceUtil.getString(R.string.sign_in_with_google);
                } else if (user.isLoginFromFB()) {
                    phoneNumber = ResourceUtil.getString(R.string.sign_in_with_facebook);
                } else if (user.isLoginHms()) {
                    phoneNumber = ResourceUtil.getString(R.string.sign_in_with_huawei);
                }
                binding.accountText.setText(phoneNumber);
            }
        });

        binding.deleteAccountItem.setOnClickListener(this::onDeleteAccountClicked);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onDeleteAccountClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        ActivityUtil.startActivityIfAlive(this, DeleteAccountActivity.class);
        // Called right after starting the activity so the slide animation applies to that
        // transition.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to NBSGestureInstrument before normal dispatch, and the base
        // class's result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.titleView.setOnNavigationListener(navigationListener);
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
