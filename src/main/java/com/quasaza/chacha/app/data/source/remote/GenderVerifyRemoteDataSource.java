/*
 * Fetches the gender verification list for a user. GetGenderVerifyListResponse.convert turns the
 * server response into GenderVerifyItem objects before they reach the callback. The request is
 * asynchronous; a failed call or unsuccessful response ends in onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.GenderVerifyItem;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetGenderVerifyListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.GenderVerifyDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenderVerifyRemoteDataSource implements GenderVerifyDataSource {

    @Override
    public void refresh() {

    }

    @Override
    public void getGenderVerifyList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>> callback) {
        // A null user stops the call here, before any request is built.
        if (currentUser == null) {
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());

        ApiEndpointClient.getApiService().getVerifyList(request).enqueue(new Callback<HttpResponse<GetGenderVerifyListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetGenderVerifyListResponse>> call, Response<HttpResponse<GetGenderVerifyListResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    GetGenderVerifyListResponse verify = response.body().getData();
                    // Conversion runs inside the response handler, so the callback receives the
                    // finished list rather than the raw response.
                    List<GenderVerifyItem> list = GetGenderVerifyListResponse.convert(verify);

                    callback.onLoaded(list);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetGenderVerifyListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }
}
