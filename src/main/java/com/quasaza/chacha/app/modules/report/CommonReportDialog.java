/*
 * Reports a user to the common report endpoint: sendReport builds a request from the current
 * user's token, the type's requestSource as scene, the item's reason code, targetUid and, when a
 * target user is set, its union id, then enqueues it with Retrofit. The callback gets onSuccess
 * when HttpRequestUtil accepts the response, and onError with the HTTP message or the exception's
 * message otherwise.
 */
package com.quasaza.chacha.app.modules.report;

import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.request.CommonReportRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonReportDialog extends BaseReportDialog {

    private long targetUid;

    private void sendReport(Item item, ResultCallback callback) {
        CommonReportRequest request = new CommonReportRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        // setType must have been called, because its requestSource becomes the scene.
        request.setScene(type.requestSource);
        request.setReason(item.getReason());
        request.setTargetUid(String.valueOf(targetUid));

        if (targetUser != null) {
            request.setTargetUnionUid(String.valueOf(targetUser.getUnionId()));
        }

        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getService().commonReport(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    callback.onSuccess();
                } else {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable requestError) {
                callback.onError(requestError.getMessage());
            }
        });
    }

    @Override
    protected void submitReport(Item item, ResultCallback callback) {
        sendReport(item, callback);
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

}
