/*
 * Shows a payment-control confirmation dialog over the current activity. When the user confirms,
 * it fetches the app configuration and opens its FAQ link as a deep link in that same activity.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.store.dialog.PayControlDialog;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class PayControlHelper {

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialization makes that happen once.
     */
    private static class LazyHolder {
        private static final PayControlHelper INSTANCE = new PayControlHelper();
    }

    public static PayControlHelper getInstance() {
        return PayControlHelper.LazyHolder.INSTANCE;
    }

    public void showPayControlDialog() {
        // The current activity is cast to BaseActivity for its fragment manager, and nothing is
        // shown when ActivityUtil reports it unavailable.
        BaseActivity activity = (BaseActivity) CCApplication.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        PayControlDialog payControlDialog = new PayControlDialog();
        payControlDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public boolean onConfirm() {
                // The FAQ lookup is asynchronous, and its error path does nothing, so a failed
                // lookup opens no link; onConfirm returns false before the lookup completes.
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation object) {
                        String faqUrl = object.getFaqUrl();
                        ActivityUtil.handleDeepLink(activity, faqUrl);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                return false;
            }
        });
        payControlDialog.showDialog(activity.getSupportFragmentManager());
    }
}
