/*
 * Sends and checks phone security codes through the SMS verify service, turning each network call
 * into one call on the Callback given at construction. Both operations serialize the
 * SecurityCodeInfo to JSON, enqueue a Retrofit call and hand the parsed response on success, or
 * null on error, to the matching callback method, so the receiver must treat null as failure.
 */
package com.quasaza.chacha.app.helper.login.engine;

import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.data.response.VerifyCodeResultResponse;
import com.quasaza.chacha.app.util.network.SmsVerifyApiClient;

import retrofit2.Call;

public class InHouseEngine implements IPhoneLoginEngine {
    /**
     * Set once by the constructor and dereferenced inside both enqueued handlers, so it has to be
     * non-null before any request completes.
     */
    private Callback callback;

    @Override
    public void verifyCode(SecurityCodeInfo securityCode) {
        // Uses the check-form JSON, while sendVerifyCode uses the send-form JSON; both results
        // arrive as the same response type.
        SmsVerifyApiClient.getVerifyService().checkVerifyCode(securityCode.toCheckJson())
                .enqueue(new SmsVerifyApiClient.RestfulCallback<VerifyCodeResultResponse>() {
                    @Override
                    public void onError(Call<VerifyCodeResultResponse> call, Throwable throwable) {
                        callback.onVerifyCodeResult(null);
                    }

                    @Override
                    public void onSuccess(Call<VerifyCodeResultResponse> call, VerifyCodeResultResponse response) {
                        callback.onVerifyCodeResult(response);
                    }
                });

    }

    @Override
    public void sendVerifyCode(SecurityCodeInfo securityCode) {
        SmsVerifyApiClient.getVerifyService().sendVerifyCodeV2(securityCode.toSendJson())
                .enqueue(new SmsVerifyApiClient.RestfulCallback<VerifyCodeResultResponse>() {
                    @Override
                    public void onError(Call<VerifyCodeResultResponse> call, Throwable throwable) {
                        callback.onSendCodeResult(null);
                    }

                    @Override
                    public void onSuccess(Call<VerifyCodeResultResponse> call, VerifyCodeResultResponse response) {
                        callback.onSendCodeResult(response);
                    }
                });
    }

    public InHouseEngine(Callback callback) {
        this.callback = callback;
    }
}
