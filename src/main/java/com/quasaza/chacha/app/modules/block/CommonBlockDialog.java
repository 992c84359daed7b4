/*
 * Block dialog whose block action calls the unmatch API. doBlock chooses the request by source:
 * profile and public room blocks send the token, target uid and source, while video and voice room
 * blocks also send the room id. Both requests resolve the shared callback with onSuccess or
 * onError, which drives the result report and the timed close in the parent.
 */
package com.quasaza.chacha.app.modules.block;

import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.request.UnmatchRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonBlockDialog extends BaseBlockDialog {

    /**
     * On Android, Retrofit delivers these callbacks on the main thread, so the parent can touch
     * its views and handler directly.
     */
    private void unmatchInRoom(long userId, String source, String roomId, ResultCallback callback) {
        UnmatchRequest request = new UnmatchRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setTargetUid(userId);
        request.setSource(source);
        request.setRoomId(roomId);
        ApiEndpointClient.getApiService().unmatch(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable throwable) {
                callback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // A reply that HttpRequestUtil does not accept still counts as an error; the error
                // text is the HTTP reason phrase from response.message().
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    callback.onSuccess();
                } else {
                    callback.onError(response.message());
                }
            }
        });
    }

    /**
     * Same request as unmatchInRoom but without a room id, used for blocks made outside a room.
     */
    private void unmatch(long userId, String source, ResultCallback callback) {
        UnmatchRequest request = new UnmatchRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setTargetUid(userId);
        request.setSource(source);
        ApiEndpointClient.getApiService().unmatch(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable throwable) {
                callback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    callback.onSuccess();
                } else {
                    callback.onError(response.message());
                }
            }
        });
    }

    @Override
    protected void doBlock(long userId, String source, String roomId, ResultCallback callback) {
        // For any other source, including null, no request is sent and neither callback method is
        // called.
        if ("profile".equals(source) || "public_room".equals(source)) {
            unmatch(userId, source, callback);
        } else if ("video_room".equals(source) || "voice_room".equals(source)) {
            unmatchInRoom(userId, source, roomId, callback);
        }
    }
}
