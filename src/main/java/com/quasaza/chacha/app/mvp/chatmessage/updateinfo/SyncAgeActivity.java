/*
 * Screen that syncs the user's age from Facebook. A click on the binding's nameText shows a
 * progress dialog and asks the presenter to start the sync. The presenter answers through
 * onSuccess, which toasts and closes the screen, or through onSyncEvent, whose code picks a toast
 * or an error dialog. Lifecycle calls and activity results are forwarded to the presenter, so the
 * Facebook login started from here can deliver its result. The instrumentation agent wraps the
 * lifecycle, touch, key and click calls.
 */
package com.quasaza.chacha.app.mvp.chatmessage.updateinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.CommonSingleButtonDialog;
import com.quasaza.chacha.databinding.ActUpdateInfoBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SyncAgeActivity extends BaseTwoPInviteActivity implements UpdateInfoContract.View {
    /**
     * Taken from the binding in onCreate and named for their role here. For example, confirmButton
     * is the binding's nameText, the view whose click starts the sync.
     */
    protected CustomTitleView titleView;
    protected ImageView iconView;
    protected TextView subtitleView;
    protected TextView confirmButton;
    protected TextView descriptionView;

    /**
     * Built through createPresenter so subclasses can supply their own. Every lifecycle and result
     * callback below dereferences it, so it must exist before onStart.
     */
    protected SyncInfoPresenter presenter;

    private ActUpdateInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActUpdateInfoBinding.inflate(getLayoutInflater());
        titleView = binding.titleView;
        iconView = binding.imageView;
        subtitleView = binding.contentText;
        confirmButton = binding.nameText;
        descriptionView = binding.hintText;
        setContentView(binding.getRoot());

        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onLeftClick() {
                // The left navigation icon runs the normal back handling, which closes the screen.
                SyncAgeActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });

        // The presenter's constructor already starts loading the current user. A click that comes
        // before that load finishes makes the presenter answer "no user".
        presenter = createPresenter();
        presenter.onCreate();

        binding.nameText.setOnClickListener(this::onSyncClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onSuccess(Object obj) {
        // Closes the progress dialog opened by startSync before the success toast and finish().
        dismissDialog();
        ToastUtils.showToastRes(R.string.sync_success);
        finish();
    }

    @Override
    public void onSyncEvent(String code, Object... params) {
        // Example: "sync error" with params ["timeout"] shows the toast "Sync fail:timeout". The
        // presenter's "no user" matches no case, so it only closes the progress dialog.
        switch (code) {
            case "sync error":
                String msg = null;
                // Params may be empty: the presenter's network-failure path sends none, so msg
                // stays null and the toast reads just "Sync fail".
                if (params.length > 0) {
                    msg = String.valueOf(params[0]);
                }
                showSyncFailToast(msg);
                break;
            case "authorize error":
                showAuthorizeErrorDialog();
                break;
            case "connect error":
                showConnectErrorDialog();
                break;
            case "canceled error":
                ToastUtils.showToast("Sync canceled");
                break;
            case "facebook id not match error":
                showFacebookMismatchDialog();
                break;
            default:
                break;
        }
        // Runs for every code, unknown ones included, so any reported outcome ends the progress
        // state.
        dismissDialog();
    }

    @Override
    public String getSyncType() {
        // Tells the presenter which field the sync request asks for. The value "age" also triggers
        // the presenter's recalculation of the age from the returned birthday.
        return "age";
    }

    @Override
    public Activity getHostActivity() {
        // The presenter starts the Facebook login on this activity. The login result comes back
        // through onActivityResult.
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the presenter, whose login helper picks out the Facebook login
        // result. Nothing happens before a sync has started.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the activity's own teardown. The presenter drops its view, so late callbacks
        // stop reporting to this screen.
        presenter.onDestroy();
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
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    /**
     * Subclasses can override this hook to use another presenter with the same view.
     */
    protected SyncInfoPresenter createPresenter() {
        return new SyncInfoPresenter(this);
    }

    protected void showConnectErrorDialog() {
        CommonSingleButtonDialog.show(
                getSupportFragmentManager(),
                getString(R.string.theres_been_an_error),
                getString(2132017935),
                null
        );
    }

    protected void showAuthorizeErrorDialog() {
        CommonSingleButtonDialog.show(
                getSupportFragmentManager(),
                getString(R.string.authorize_failed),
                getString(R.string.get_close_notice),
                null
        );
    }

    protected void showFacebookMismatchDialog() {
        CommonSingleButtonDialog.show(
                getSupportFragmentManager(),
                getString(R.string.facebook_id_mismatch_error),
                getString(R.string.get_close_notice),
                null
        );
    }

    protected void showSyncFailToast(String msg) {
        // "timeout" becomes "Sync fail:timeout"; a null or empty message gives "Sync fail".
        ToastUtils.showToast("Sync fail" + (TextUtils.isEmpty(msg) ? "" : ":" + msg));
    }

    protected void startSync() {
        // The progress dialog goes up first, and both result paths, onSuccess and onSyncEvent,
        // close it.
        showDialog();
        presenter.startSync();
    }

    private void onSyncClick(android.view.View view) {
        // The agent's enter and exit calls bracket the real click work.
        NBSActionInstrumentation.onClickEventEnter(view);
        startSync();
        NBSActionInstrumentation.onClickEventExit();
    }
}
