/*
 * A full-screen notice showing the logged_from_other_device message that cannot be closed with the
 * back key; its only button logs the user out. Pressing the button fetches the current user
 * asynchronously. When a user arrives, it records a LOG_OUT event with result expired in two
 * analytics utilities. Each of the three callbacks then logs out and restarts at the login screen.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.databinding.DialogCommonConfirmNewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LoggedOtherDeviceDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    private DialogCommonConfirmNewBinding binding;

    public LoggedOtherDeviceDialog(Activity activity) {
        super(activity);
    }


    /**
     * Logs the user out first; if an activity is current it is finished and the login screen is
     * started with its task cleared, otherwise only the logout happens.
     */
    private void logoutAndExit() {
        CurrentUserHelper.getInstance().logout();
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finish();
            ActivityUtil.startLoginClearTask(activity);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // All three callback branches end in logoutAndExit, so the button logs out whether or not
        // the user could be fetched; the dialog itself is not dismissed here.
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                // The login method is sent as the method parameter of both analytics events, with
                // expired as the result.
                String loginMethod = user.getLoginMethod();
                AnalyticsUtil.getInstance().logEventWithTwoParams("LOG_OUT", "method", loginMethod, "result", "expired");
                DwhAnalyticUtil.getInstance().logEventWithTwoParams("LOG_OUT", "method", loginMethod, "result", "expired");
                logoutAndExit();
            }

            @Override
            public void onError() {
                logoutAndExit();
            }

            @Override
            public void onNeedLogin() {
                logoutAndExit();
            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflates the same confirm layout that NewStyleBaseConfirmDialog binds, then reshapes it
        // for this notice.
        binding = DialogCommonConfirmNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT, so the window fills both dimensions.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // A transparent decor background leaves only the layout's own drawing visible across the
        // full-size window.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        binding.confirmButton.setOnClickListener(this);
        setOnKeyListener(this);

        // Only the body text and the confirm button stay visible, showing the notice text and the
        // ok label.
        binding.rightText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.bodyText.setText(R.string.logged_from_other_device);
        binding.confirmButton.setText(R.string.ok);
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return false;
    }
}
