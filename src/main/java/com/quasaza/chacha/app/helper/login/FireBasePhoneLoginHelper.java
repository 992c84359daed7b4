/*
 * Phone-login strategy that opens InHouseVerifyActivity with the fireBase login type. It turns the
 * activity's result into either a login success carrying the returned token or a cancel.
 */
package com.quasaza.chacha.app.helper.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quasaza.chacha.app.mvp.smsverify.InHouseVerifyActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FireBasePhoneLoginHelper implements IPhoneLoginHelper {
    private static final Logger logger = LoggerFactory.getLogger(FireBasePhoneLoginHelper.class);
    private LoginCallback callback;

    public FireBasePhoneLoginHelper(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startLogin(Activity activity) {
        Intent intent = new Intent(activity, InHouseVerifyActivity.class);
        intent.putExtra("login_type", LoginType.fireBase.toValue());
        // Request code 101 is the only code that onActivityResult handles.
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(2130772006, 2130772009);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String token = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(token)) {
                        callback.onLoginSuccess(token, LoginType.fireBase);
                        return true;
                    }
                }
                logger.warn("inHouse login failed");
                callback.onCancel();
                return true;
        }
        return false;
    }
}
