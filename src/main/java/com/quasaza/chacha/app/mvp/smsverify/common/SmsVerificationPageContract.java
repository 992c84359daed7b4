/*
 * Declares the view and presenter pair for the SMS verification page. The presenter sends the code
 * request, handles captcha results and submits the entered code. The view responds by showing an
 * error, starting the resend countdown, or loading a captcha page from a URL.
 */
package com.quasaza.chacha.app.mvp.smsverify.common;

import androidx.annotation.StringRes;

import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface SmsVerificationPageContract {
    interface View extends BaseView<Presenter> {
        void showErrorMessage(@StringRes int desList);

        void onCodeRequested();

        void showCaptcha(String url);
    }

    interface Presenter extends BasePresenter {
        void verifyCaptcha(String ticket, String randStr);

        void onCaptchaFailed();

        void submitVerification(String code, int type);

        void sendSecurityCodeInfo(SecurityCodeInfo securityInfo, int type);

        void request();
    }
}
