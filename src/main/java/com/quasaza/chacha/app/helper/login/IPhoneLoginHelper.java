/*
 * Phone login contract: a helper opens SMS verification, then claims its activity result and
 * reports success or cancellation through LoginCallback.
 */
package com.quasaza.chacha.app.helper.login;

import android.content.Intent;

import com.quasaza.chacha.app.mvp.common.BaseActivity;

public interface IPhoneLoginHelper {
    void showSmsVerifyPage(BaseActivity activity);
    boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data);

    interface LoginCallback{
        void onLoginSuccess(String loginToken, LoginType type, String phoneNumber, String prefix);
        void onCancel();
    }
}
