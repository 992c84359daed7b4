/*
 * Turns a private call fee response into a result for the ICallback held in its fields. A fee is
 * reported only when the response succeeds and its first entry belongs to userId. Every other
 * outcome reports a NullPointerException as the error.
 */
package com.quasaza.chacha.app.modules.carddiscover.helper;

import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.data.response.GetOthersPrivateCallFeeResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PrivateCallFeeCallback implements Callback<HttpResponse<GetOthersPrivateCallFeeResponse>> {
    /**
     * Both fields must be assigned before the call completes; the raw type accepts any ICallback.
     */
    @SuppressWarnings("unchecked")
    ICallback callback;
    long userId;

    @Override
    public void onFailure(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Throwable t) {
        callback.onError(t);
    }

    @Override
    public void onResponse(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Response<HttpResponse<GetOthersPrivateCallFeeResponse>> response) {
        if (HttpRequestUtil.isSuccess(response)) {
            // Only the first entry is checked. An empty list counts as an error.
            GetOthersPrivateCallFeeResponse.OtherPrivateFee fee = response.body().getData().getList().isEmpty()
                    ? null : response.body().getData().getList().get(0);
            // For example, asking for user 42 but getting user 7 as the first entry is treated as
            // an error.
            if (fee != null && fee.getUserId() == userId) {
                callback.onResult(fee.getPrivateCallFee());
                return;
            }
        }
        callback.onError(new NullPointerException());
    }
}
