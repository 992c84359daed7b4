/*
 * Contract for sending and checking a phone security code: an implementation takes a
 * SecurityCodeInfo and reports each outcome asynchronously through Callback.
 */
package com.quasaza.chacha.app.helper.login.engine;

import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.data.response.VerifyCodeResultResponse;

public interface IPhoneLoginEngine {
    void verifyCode(SecurityCodeInfo securityCode);

    void sendVerifyCode(SecurityCodeInfo securityCode);

    interface Callback {
        void onSendCodeResult(VerifyCodeResultResponse resultResponse);

        void onVerifyCodeResult(VerifyCodeResultResponse resultResponse);
    }
}
