/*
 * Drives the SMS verification screen by holding the current SecurityCodeInfo and a request type,
 * then routing request() either to an asynchronous SMS send (types 1 and 3) or to handing the
 * entered code back to the login screen (type 2). sendSecurityCodeInfo must run before
 * submitVerification, which returns early while no info is set. The send callback tracks a
 * LOGIN_PHONE_TOKEN statistic, maps the HTTP status or backend result code to a message on the
 * view, and after a successful send re-enables resending one second later. Every view update first
 * checks that the activity and view still exist, because onDestroy clears both.
 */
package com.quasaza.chacha.app.mvp.smsverify.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.data.request.LoginConfigRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.mvp.login.LoginActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsVerificationPagePresenter implements SmsVerificationPageContract.Presenter {
    private Activity activity;
    private SmsVerificationPageContract.View view;
    private SecurityCodeInfo securityCodeInfo;
    private int requestType;
    /**
     * Reported as the "source" param of every tracking event; nothing in this class changes it.
     */
    private String sourcePage = "login_page";
    /**
     * Static, so the provider name from the latest send response is shared by all presenter
     * instances in the process.
     */
    private static String smsProvider="";

    public SmsVerificationPagePresenter(Activity activity, SmsVerificationPageContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void verifyCaptcha(String ticket, String randStr) {
        // Without info from sendSecurityCodeInfo, the captcha ticket and random string are
        // dropped.
        if (securityCodeInfo != null) {
            securityCodeInfo.setTicket(ticket);
            securityCodeInfo.setRandStr(randStr);
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing these makes isViewUnavailable true, so callbacks that arrive after destruction
        // skip their view updates.
        this.activity = null;
        this.view = null;
    }

    @Override
    public void onCaptchaFailed(){
        if (isViewUnavailable()) {
            return;
        }
        showStageMessage(StageType.warning, 2132018236);
    }

    @Override
    public void submitVerification(String securityCode, int requestType) {
        if(securityCodeInfo == null) {
            return;
        }
        securityCodeInfo.setSecurityCode(securityCode);
        // The stored type replaces the one given to sendSecurityCodeInfo, so type 2 here sends the
        // code just typed back to login.
        this.requestType = requestType;
        request();
    }

    @Override
    public void sendSecurityCodeInfo(SecurityCodeInfo securityCodeInfo, int requestType) {
        this.securityCodeInfo = securityCodeInfo;
        this.requestType = requestType;
        request();
    }

    private void enableResend() {
        if (isViewUnavailable()) {
            return;
        }
        view.onCodeRequested();
    }

    /**
     * Shared guard for every method that touches the view or activity.
     */
    private boolean isViewUnavailable() {
        return ActivityUtil.isActivityInvalid(activity) || view == null;
    }

    /** 处理短信发送结果，根据错误码显示不同的错误信息*/
    private void handleSendResult(int errorCode, String msg) {
        // Maps the backend result code to feedback. For example, 0 shows the sent message and
        // schedules enableResend, 10007 passes the server's own msg to view.showCaptcha, and an
        // unlisted code such as 10003 gets the same generic warning that a network failure shows.
        switch (errorCode) {
            case 0:
                showStageMessage(StageType.sent, 2132018235);
                // enableResend checks the view again itself, because the screen may be gone when
                // this delayed call runs.
                MainHandlerUtil.postDelayed(this::enableResend, 1000L);
                break;

            case 1:
                showStageMessage(StageType.warning, 2132019305);
                break;

            case 10001:
                showStageMessage(StageType.warning, 2132018234);
                break;
            case 10002:
                showStageMessage(StageType.warning, 2132018231);
                break;
            case 10007:
                showErrorMessage(msg);
                break;
            case 10008:
                showStageMessage(StageType.warning, 2132019298);
                break;
            default:
                showStageMessage(StageType.warning, 2132018236);
                break;
        }
    }

    private void showErrorMessage(String msg) {
        if (isViewUnavailable()) {
            return;
        }

        view.showCaptcha(msg);
    }

    // Passes the security code and phone data back to the login page
    private void returnResultToLogin(String token, String phoneNumber, String prefix) {
        if (isViewUnavailable()) {
            return;
        }

        // The result goes to the activity the application reports as current, not to this
        // presenter's activity. It is used only when that activity is a LoginActivity, whose
        // handleLoginResult is called directly with request code 101 and RESULT_OK, with the code
        // in the "data" extra.
        if (CCApplication.getInstance().getCurrentActivity() != null) {
            Activity activity = CCApplication.getInstance().getCurrentActivity();
            Intent intent = new Intent();
            intent.putExtra("data", token);
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("prefix", prefix);

            if (activity instanceof LoginActivity) {
                ((LoginActivity) activity).handleLoginResult(101, Activity.RESULT_OK, intent);
            }
        }
    }

    private void showStageMessage(StageType stageType, @StringRes int resId) {
        if (isViewUnavailable()) {
            return;
        }
        view.showErrorMessage(resId);
    }

    @Override
    public void request() {

        if (isViewUnavailable()) {
            return;
        }
        // Request types other than 1, 2 and 3 do nothing.
        switch (requestType) {
            case 1:
            case 3:
                requestSmsCode();
                break;

            case 2:
                returnResultToLogin(securityCodeInfo.getSecurityCode(), securityCodeInfo.getPhoneNumber(), securityCodeInfo.getCountryCode());
                break;
        }

    }


    private void requestSmsCode() {
        // Combines the phone data from the stored info with the device locale, the SIM country and
        // a temporary id kept in shared preferences.
        LoginConfigRequest loginConfigRequest = new LoginConfigRequest();
        loginConfigRequest.setPhone(securityCodeInfo.getPhoneNumber());
        loginConfigRequest.setPrefix(securityCodeInfo.getCountryCode());
        loginConfigRequest.setLang(securityCodeInfo.getCountryLang());
        loginConfigRequest.setLocaleCode(DeviceUtil.getCountryCode());
        loginConfigRequest.setSimCode(DeviceUtil.getSimCountryIso());
        loginConfigRequest.setTmpId(SharedPrefUtils.getInstance().getString("LOGIN_TYPE_TMP_ID"));
        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getApi().smsSendCode(DeviceUtil.getDeviceId(), loginConfigRequest);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                showStageMessage(StageType.warning, 2132018236);
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // result is "cancel" when the screen is gone, otherwise "success" or "failed"
                // according to HttpRequestUtil.isSuccess.
                String result;
                int reason = Integer.MAX_VALUE;
                if (isViewUnavailable()) {
                    result = "cancel";
                } else {
                    if (response == null) {
                        result = "failed";
                    } else {
                        if (HttpRequestUtil.isSuccess(response)) {
                            result = "success";
                        } else {
                            result = "failed";
                        }
                    }
                }
                // reason is the HTTP status when it is not 200, otherwise the backend code.
                // Integer.MAX_VALUE means no reason and covers a missing body or code 0. So a 500
                // tracks reason "500", a 200 with code 10001 tracks "10001", and a successful send
                // tracks none.
                if (response.code() != 200) {
                    // http错误
                    reason = response.code();
                } else if (response.body()==null || response.body().getCode()==0) {
                    reason = Integer.MAX_VALUE;
                } else {
                    // http返回成功，后台返回失败
                    reason = response.body().getCode();
                }

                StatisticUtils statisticUtils = StatisticUtils.create("LOGIN_PHONE_TOKEN")
                        .addParam("result", result)
                        .addParam("source", sourcePage);
                if (reason != Integer.MAX_VALUE) {
                    statisticUtils.addParam("reason", String.valueOf(reason));
                }
                statisticUtils.track();


                // The 429 check must come before the general non-200 check, or the rate-limit
                // message would never be shown.
                if (response.code() == 429) {
                    showStageMessage(StageType.warning, 2132019300);
                    return;
                }

                if (response.code() != 200 ) {
                    showStageMessage(StageType.warning, 2132018236);
                    return;
                }

                // The provider is saved before the view check, so it is recorded even when the
                // screen has already closed.
                if (response.body()!=null && response.body().getData()!=null && !TextUtils.isEmpty(response.body().getData().toString())) {
                    saveSmsProvider(response.body().getData().toString());
                }

                if (isViewUnavailable()) {
                    return;
                }

                if (response.body() == null) {
                    showStageMessage(StageType.warning, 2132018236);
                    return;
                }

                handleSendResult(response.body().getCode(), response.body().getMsg());


            }
        });
    }

    /**
     * The codes "1", "2" and "3" become fixed provider names; any other non-empty value is stored
     * unchanged.
     */
    private void saveSmsProvider(String provider) {
        if (!TextUtils.isEmpty(provider)) {
            switch (provider) {
                case "1":
                    smsProvider = "infobip";
                    break;
                case "2":
                    smsProvider = "nexmo";
                    break;
                case "3":
                    smsProvider = "twilio";
                    break;
                default:
                    smsProvider = provider;
                    break;
            }
        } else {
            smsProvider = provider;
        }
    }

    /**
     * Stage passed along with each message to showStageMessage.
     */
    public enum StageType {
        loading,
        sent,
        warning
    }
}
