/*
 * Fetches the feedback list for a user from the remote API and passes only the list in the
 * response to the callback. A failed call or unsuccessful response ends in onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetFeedbackListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.HollaTeamFeedbackDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HollaTeamFeedbackRemoteDataSource implements HollaTeamFeedbackDataSource {

    @Override
    public void refresh() {

    }

    @Override
    public void getFeedbackList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<HollaTeamFeedbackItem>> callback) {
        // The user must not be null, since its token is read here without a check.
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());

        ApiEndpointClient.getApiService().getFeedbackList(request).enqueue(new Callback<HttpResponse<GetFeedbackListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetFeedbackListResponse>> call, Response<HttpResponse<GetFeedbackListResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)){
                    GetFeedbackListResponse getFeedbackListResponse = response.body().getData();
                    // Only the list is passed on; the rest of the response is dropped here.
                    List<HollaTeamFeedbackItem> list = getFeedbackListResponse.getList();
                    callback.onLoaded(list);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetFeedbackListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setGenderVerifyItem(OldUser currentUser, HollaTeamFeedbackItem feedbackItem, BaseDataSource.SetDataSourceCallback<HollaTeamFeedbackItem> callback) {

    }
}
