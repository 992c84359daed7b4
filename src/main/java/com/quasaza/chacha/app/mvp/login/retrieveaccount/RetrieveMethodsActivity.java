/*
 * Lets the user prove ownership of an account through Facebook or Google sign-in, offering only
 * the methods that RetrieveAccountHelper lists as allowed. onCreate shows a button and creates a
 * login helper for each allowed method. A button click shows a loading dialog and starts that
 * sign-in; the result returns through onActivityResult to the helper, which calls one of the two
 * callback fields. On success the token goes to RetrieveAccountHelper together with this activity;
 * on cancel or error the loading dialog is hidden. Back navigation always asks for confirmation
 * and, on confirm, tells the helper the page was cancelled.
 */
package com.quasaza.chacha.app.mvp.login.retrieveaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.helper.FacebookLoginHelper;
import com.quasaza.chacha.app.helper.GoogleLoginHelper;
import com.quasaza.chacha.app.helper.login.RetrieveAccountHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RetrieveMethodsActivity extends BaseTwoPInviteActivity {
    private static final Logger logger = LoggerFactory.getLogger("RetrieveMethodsActivity");

    @BindView(R.id.iv_back_left)
    ImageView mBackBtn;
    @BindView(R.id.tv_page_title)
    TextView mPageTitle;
    @BindView(R.id.fb_btn)
    LinearLayout mFacebookBtn;
    @BindView(R.id.google_btn)
    LinearLayout mGoogleBtn;

    /**
     * Null unless "fb" is allowed, and googleLoginHelper is null unless "google" is allowed.
     * onActivityResult checks for null; the click handlers rely on the buttons being hidden in the
     * same cases.
     */
    private FacebookLoginHelper facebookLoginHelper;
    private GoogleLoginHelper googleLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt
        if (savedInstanceState != null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.activity_retrieve_methods);
        ButterKnife.bind(this);
        List<String> allowedMethods = RetrieveAccountHelper.getInstance().getAllowedMethods();
        // An absent or empty list leaves nothing to offer, so the page closes at once and the
        // trace marker is still ended.
        if (allowedMethods == null || allowedMethods.isEmpty()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The strings "fb" and "google" must match the helper's list entries exactly. Any other
        // entry shows no button, and a list with only such entries leaves both buttons hidden.
        mFacebookBtn.setVisibility(allowedMethods.contains("fb") ? View.VISIBLE : View.GONE);
        mGoogleBtn.setVisibility(allowedMethods.contains("google") ? View.VISIBLE : View.GONE);
        if (allowedMethods.contains("fb")) {
            // facebookLoginCallback is a field initializer, so it has been set before onCreate
            // runs and is never null here.
            facebookLoginHelper = new FacebookLoginHelper(facebookLoginCallback);
        }
        if (allowedMethods.contains("google")) {
            googleLoginHelper = new GoogleLoginHelper(this, googleLoginCallback);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same result is passed to every helper that was created, with no request-code check
        // at this level.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
        if (googleLoginHelper != null) {
            googleLoginHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick
    public void onBackBtnClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        onBackPressed();
    }

    @OnClick
    public void onFacebookBtnClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // This button is visible only when "fb" is allowed, which is the case where
        // facebookLoginHelper exists. The loading dialog stays up until a callback hides it, or
        // until the helper carries on after success.
        showLoadingDialog();
        facebookLoginHelper.login(this);
    }

    @OnClick
    public void onGoogleBtnClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        showLoadingDialog();
        googleLoginHelper.signIn(this);
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the back arrow (through onBackBtnClicked) end up here, so
        // leaving always goes through the confirm dialog.
        showExitConfirmDialog();
    }

    private void showExitConfirmDialog() {
        NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
        dialog.setTexts(0, R.string.exit_confirm_title_methods, 0, R.string.submit_confirm_combine, R.string.submit_confirm_submit);
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                // Closes the page first, then tells the helper the page was cancelled; returning
                // true is the listener's result to the dialog.
                finish();
                RetrieveAccountHelper.getInstance().cancelPage();
                return true;
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Kept as a field so it exists before onCreate passes it to FacebookLoginHelper. Each method
     * returns early once the activity is destroyed, because a sign-in result can arrive after the
     * page is gone.
     */
    private FacebookLoginHelper.FacebookLoginV2Callback facebookLoginCallback = new FacebookLoginHelper.FacebookLoginV2Callback() {
        @Override
        public void onSuccess(String token) {
            logger.debug("onFacebookLoginSuccess {}", token);
            if (isDestroyed()) {
                return;
            }
            // The loading dialog is left showing on success; the helper receives this activity and
            // the token and continues the flow.
            RetrieveAccountHelper.getInstance().onVerifiedFacebook(RetrieveMethodsActivity.this, token);
        }

        @Override
        public void onCancel() {
            logger.debug("onFacebookLoginCancelled");
            if (isDestroyed()) {
                return;
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            logger.debug("onFacebookLoginError");
            if (isDestroyed()) {
                return;
            }
            hideLoadingDialog();
        }
    };

    /**
     * Has the same destroyed-activity guard as the Facebook callback. Only success and error are
     * handled, with no separate cancel case.
     */
    private GoogleLoginHelper.GoogleLoginCallback googleLoginCallback = new GoogleLoginHelper.GoogleLoginCallback() {
        @Override
        public void onSuccess(String token) {
            logger.debug("onGoogleLoginSuccess {}", token);
            if (isDestroyed()) {
                return;
            }
            RetrieveAccountHelper.getInstance().onVerifiedGoogle(RetrieveMethodsActivity.this, token);
        }

        @Override
        public void onError(String token) {
            if (isDestroyed()) {
                return;
            }
            hideLoadingDialog();
        }
    };
}
