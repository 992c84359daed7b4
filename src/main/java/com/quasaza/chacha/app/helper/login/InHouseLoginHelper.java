/*
 * Implements the phone login contract by pushing an SMS verification fragment into the activity's
 * content area. It then turns activity results with request code 101 into a call on the stored
 * callback.
 */
package com.quasaza.chacha.app.helper.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InHouseLoginHelper implements IPhoneLoginHelper {
    private static final Logger logger = LoggerFactory.getLogger(InHouseLoginHelper.class);
    private LoginCallback callback;

    public InHouseLoginHelper(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showSmsVerifyPage(BaseActivity activity) {
        // Replace plus addToBackStack lets Back undo the transaction and return to the previous
        // content.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.from_right, R.anim.to_left)
                .replace(R.id.content_layout, new SmsVerificationPageFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes return false so the caller can route them elsewhere; code 101 is
        // always consumed.
        if (requestCode != 101)
            return false;

        if (resultCode == Activity.RESULT_OK && data != null) {
            String loginToken = data.getStringExtra("data");
            String phoneNumber = data.getStringExtra("phone");
            String prefix = data.getStringExtra("prefix");
            // An empty or missing token counts as failure even with RESULT_OK; phone and prefix
            // pass through unchecked.
            if (!TextUtils.isEmpty(loginToken)) {
                callback.onLoginSuccess(loginToken, LoginType.inHouse, phoneNumber, prefix);
                return true;
            }
        }
        logger.warn("inHouse login failed");
        callback.onCancel();
        return true;
    }
}
