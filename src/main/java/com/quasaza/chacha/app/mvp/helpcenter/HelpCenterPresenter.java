/*
 * Supplies data to the help center view. onStart loads app config and passes its FAQ link to
 * showFaq, and sendFeedbackEmail loads the current user and opens an email composer with device
 * details. Both run through asynchronous callbacks, so each callback first checks that the
 * activity is still alive and that onDestroy has not cleared the view. start and onStop do
 * nothing.
 */
package com.quasaza.chacha.app.mvp.helpcenter;

import android.app.Activity;
import android.widget.Toast;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;

public class HelpCenterPresenter implements HelpCenterContract.Presenter{
    private Activity activity;
    private HelpCenterContract.View view;

    public HelpCenterPresenter(Activity activity, HelpCenterContract.View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Nulled so that late callbacks are skipped and pending requests do not keep the activity
        // alive.
        activity = null;
        view = null;
    }


    @Override
    public void onStart() {
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(final AppConfigInformation info) {
                if(ActivityUtil.isActivityFinished(activity)){
                    return;
                }
                if(view == null) {
                    return;
                }
                // A config with no link passes null or empty, which the view turns into a hidden
                // FAQ row.
                view.showFaq(info.getFaqUrl());
            }

            @Override
            public void onError(String errorMessage) {

            }

        });
    }


    @Override
    public void onStop() {

    }



    public void sendFeedbackEmail() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                if(ActivityUtil.isActivityFinished(activity)){
                    return;
                }
                if(view == null) {
                    return;
                }
                try {
                    String subject = "";
                    String deviceInfo = DeviceUtil.getDeviceInfo(user.getUid());
                    // The body starts with blank lines so the user types above the device details.
                    String finalEmailContent = "\n\n\n " + deviceInfo;
                    ActivityUtil.sendEmail(activity, subject, finalEmailContent);
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
                } catch (Exception e) {
                    Toast.makeText(CCApplication.getInstance(), R.string.toast_failed_email, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNeedLogin(){

            }


            @Override
            public void onError() {

            }


        });
    }
}
