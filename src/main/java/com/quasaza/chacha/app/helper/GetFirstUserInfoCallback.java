/*
 * Handles the Retrofit reply of an other-users lookup by caching every returned user through the
 * helper and handing only the first UserInfo to a single-object callback. A transport failure, an
 * unsuccessful response, or a null or empty user list all end in onError with a fixed message.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.response.GetOtherInformationResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetFirstUserInfoCallback implements Callback<HttpResponse<GetOtherInformationResponse>> {
    BaseGetObjectCallback callback;
    /**
     * Target of the cache writes; like callback, it must be set before the call completes.
     */
    GetOtherInformationHelper helper;

    @Override
    public void onFailure(Call<HttpResponse<GetOtherInformationResponse>> call, Throwable t) {
        callback.onError("api onFailure");
    }

    @Override
    public void onResponse(Call<HttpResponse<GetOtherInformationResponse>> call, Response<HttpResponse<GetOtherInformationResponse>> response) {
        if (HttpRequestUtil.isResponseSuccessful(response)) {
            List<UserInfo> userInfoList = response.body().getData().getUserInfoList();
            // Caching runs before the emptiness check, so relation data in the V3 list is still
            // stored even when the user list is empty and an error follows.
            helper.cacheUserData(userInfoList, response.body().getData().getGetOldOtherUserV3ResponseList());
            if (userInfoList != null && !userInfoList.isEmpty()) {
                UserInfo userInfo = userInfoList.get(0);
                callback.onFetched(userInfo);
                return;
            }
        }
        // Reached both for unsuccessful responses and for successful ones without users, so the
        // caller cannot tell the two apart from the message.
        callback.onError("response no data");
    }
}
