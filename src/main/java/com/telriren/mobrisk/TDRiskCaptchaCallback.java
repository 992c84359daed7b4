package com.telriren.mobrisk;

/**
 * Events of the captcha page opened by the captcha launcher.
 */
public interface TDRiskCaptchaCallback {
    void onReady();

    void onSuccess(String validateToken);

    void onFailed(int errorCode, String errorMsg);
}
