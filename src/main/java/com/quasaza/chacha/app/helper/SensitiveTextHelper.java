/*
 * Sends chat text to the server for a sensitive-word check through three static, stateless entry
 * points, each reporting on a BaseGetObjectCallback. sendMessageWithCheck posts a whole message
 * through newMessageSend and returns the server's check result. checkText and
 * checkTextWithMessageType post only the text to checkSensitiveText, differing in whether a
 * message type is sent and in whether the caller gets just the pass flag or the full response.
 * Both check methods also track the request's round-trip time.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.request.CheckSensitiveTextRequest;
import com.quasaza.chacha.app.data.request.NewMessageSendRequest;
import com.quasaza.chacha.app.data.response.CheckSensitiveTextResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SensitiveTextHelper {

    private static final Logger logger = LoggerFactory.getLogger("SensitiveTextHelper");

    /**
     * The request is passed on unchanged, so the caller fills in its token and fields. Success
     * means the response carries data, and the result's send flag is logged next to the text. A
     * failure reaches the callback as a message that includes the throwable's message.
     */
    public static void sendMessageWithCheck(NewMessageSendRequest request, BaseGetObjectCallback<CheckSensitiveTextResponse> callback) {
        ApiEndpointClient.getApiService().newMessageSend(request).enqueue(new Callback<HttpResponse<CheckSensitiveTextResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CheckSensitiveTextResponse>> call, Throwable t) {
                callback.onError("checkSensitiveText api fail:" + t.getMessage());
                logger.error("checkText failed", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<CheckSensitiveTextResponse>> call, Response<HttpResponse<CheckSensitiveTextResponse>> response) {
                // Success is judged by hasData, so a response without data counts as an error even
                // if the HTTP call itself completed.
                if (HttpRequestUtil.hasData(response)) {
                    CheckSensitiveTextResponse result = response.body().getData();
                    callback.onFetched(result);
                    logger.debug("checkText: text = {},result={}", request.getText(), response.body().getData().isSend());
                } else {
                    callback.onError("checkSensitiveText no data");
                    logger.error("checkText failed : response = {}", response);
                }
            }
        });
    }

    /**
     * Answers with only the result's pass flag. The token is read from CurrentUserHelper when the
     * request is built, so a call made before a user is set sends whatever token that helper
     * returns at that moment.
     */
    public static void checkText(String text, int type, BaseGetObjectCallback<Boolean> callback) {
        CheckSensitiveTextRequest request = new CheckSensitiveTextRequest();
        request.setText(text);
        request.setType(type);
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        // The start time is captured before enqueueing so the tracked all_through value covers
        // queueing and the network round trip. For example, start 1000 and end 1350 record 350.
        final long startTime = TimeUtil.currentTimeMillis();
        ApiEndpointClient.getApiService().checkSensitiveText(request).enqueue(new Callback<HttpResponse<CheckSensitiveTextResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CheckSensitiveTextResponse>> call, Throwable t) {
                callback.onError("checkSensitiveText api fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CheckSensitiveTextResponse>> call, Response<HttpResponse<CheckSensitiveTextResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    CheckSensitiveTextResponse checkSensitiveTextResponse = response.body().getData();
                    callback.onFetched(checkSensitiveTextResponse.isPass());
                } else {
                    callback.onError("checkSensitiveText no data");
                }
                // Timing is tracked for both the data and no-data branches, but not in onFailure,
                // so network failures never appear in SENSITIVE_TIME.
                final long endTime = TimeUtil.currentTimeMillis();
                StatisticUtils.create("SENSITIVE_TIME")
                        .addParam("all_through", String.valueOf(endTime - startTime))
                        .addParam("call", String.valueOf(startTime))
                        .addParam("receive", String.valueOf(endTime))
                        .track();
            }
        });
    }

    /**
     * Same flow as checkText, but it also sends the message type and returns the whole response,
     * so the caller can read fields beyond the pass flag.
     */
    public static void checkTextWithMessageType(String text, int type, int messageType, BaseGetObjectCallback<CheckSensitiveTextResponse> callback) {
        CheckSensitiveTextRequest request = new CheckSensitiveTextRequest();
        request.setText(text);
        request.setType(type);
        request.setMessageType(messageType);
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        final long startTime = TimeUtil.currentTimeMillis();
        ApiEndpointClient.getApiService().checkSensitiveText(request).enqueue(new Callback<HttpResponse<CheckSensitiveTextResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CheckSensitiveTextResponse>> call, Throwable t) {
                callback.onError("checkSensitiveText api fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CheckSensitiveTextResponse>> call, Response<HttpResponse<CheckSensitiveTextResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    CheckSensitiveTextResponse checkSensitiveTextResponse = response.body().getData();
                    callback.onFetched(checkSensitiveTextResponse);
                } else {
                    callback.onError("checkSensitiveText no data");
                }
                final long endTime = TimeUtil.currentTimeMillis();
                StatisticUtils.create("SENSITIVE_TIME")
                        .addParam("all_through", String.valueOf(endTime - startTime))
                        .addParam("call", String.valueOf(startTime))
                        .addParam("receive", String.valueOf(endTime))
                        .track();
            }
        });
    }
}
