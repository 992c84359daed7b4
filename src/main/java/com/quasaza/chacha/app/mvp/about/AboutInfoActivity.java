/*
 * Shows an about screen with a title bar whose left button goes back, a version tag built from the
 * current user's id, and three rows that open the privacy page, the terms page and an upgrade
 * screen. The activity creates AboutInfoPresenter in onCreate and forwards onStart, onStop and
 * onDestroy to it. The id comes back through showUid once the presenter's user fetch completes.
 * Lifecycle and input methods call begin and end instrumentation hooks around the framework calls.
 */
package com.quasaza.chacha.app.mvp.about;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.webview.WebLauncher;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActAboutInfoBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AboutInfoActivity extends BaseTwoPInviteActivity implements AboutInfoContract.View {
    private AboutInfoPresenter presenter;

    private ActAboutInfoBinding binding;

    @Override
    public void showUid(long uid) {
        // Called from the presenter's asynchronous user callback. The binding is already set
        // because onCreate inflates it before the presenter is started.
        binding.secondText.setText(DeviceUtil.buildVersionTag(uid));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActAboutInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter gets this activity twice: once as the host it checks for availability, and
        // once as the view it reports to.
        presenter = new AboutInfoPresenter(this, this);
        presenter.onCreate();

        // Only the left (back) action is overridden here; the other navigation callbacks are not
        // overridden in this listener.
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        
        // Each row handler returns early when DoubleClickUtil reports a double click. It still
        // calls the exit hook first, so enter and exit stay paired.
        binding.firstRow.setOnClickListener(this::onPrivacyClick);
        binding.secondRow.setOnClickListener(this::onTermsClick);
        binding.thirdRow.setOnClickListener(this::onOpenActivityClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Tearing the presenter down first clears its activity and view references, so a user
        // fetch that completes later is dropped instead of touching this screen. The field is then
        // nulled.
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
        // A user fetch is requested on every start, so the tag is refreshed each time the screen
        // becomes visible again.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    private void onPrivacyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Opens the page in the app's web screen, titled with a localized string from resources.
        WebLauncher.launchWithTitle(this, "https://app.example/privacy.html",
                ResourceUtil.getString(R.string.title_privacy_policy));
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onTermsClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        WebLauncher.launchWithTitle(this, "https://app.example/terms.html",
                ResourceUtil.getString(R.string.title_term_of_user));
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onOpenActivityClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ActivityUtil.startUpgrade(this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
