/*
 * Reports a verification login failure as a statistics event named by the login channel, with the
 * response's login key and related uid, device and ip as parameters. Nothing is tracked when the
 * response, its body or its data is null, or when the login key is empty.
 */
package com.quasaza.chacha.app.mvp.login;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LoginResponse;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import retrofit2.Response;

public class LoginFailEvent {

    public static void reportLoginFailure(Response<HttpResponse<LoginResponse>> response, int loginChannelVal) {
        if (response == null
                || response.body() == null
                || response.body().getData() == null) {
            return;
        }
        String event = null;
        LoginResponse loginResponse = response.body().getData();
        String loginKey = loginResponse.getLoginKey();
        if (TextUtils.isEmpty(loginKey)) {
            return;
        }
        // Channel 0 maps to LOGIN_FAILED_FB_VERIFY, 1 to LOGIN_FAILED_PHONE_VERIFY and 2 to
        // LOGIN_FAILED_GOOGLE_VERIFY; any other value leaves event null, so nothing is tracked.
        switch (loginChannelVal) {
            case 0:
                event = "LOGIN_FAILED_FB_VERIFY";
                break;
            case 1:
                event = "LOGIN_FAILED_PHONE_VERIFY";
                break;
            case 2:
                event = "LOGIN_FAILED_GOOGLE_VERIFY";
                break;
        }
        if (event != null) {
            StatisticUtils.create(event)
                    .addParam("login_key", loginKey)
                    .addParam("related_uid", loginResponse.getRelatedUid())
                    .addParam("related_device", loginResponse.getRelatedDevice())
                    .addParam("related_ip", loginResponse.getRelatedIp())
                    .track();
        }
    }
}
