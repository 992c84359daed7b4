/*
 * Fetches both filter configurations from the server with Retrofit, authenticating each request
 * only by the user's token in a BaseRequest. Each getter enqueues the call and returns at once.
 * The anonymous Callback later turns an accepted HttpResponse into onLoaded with its data, and any
 * other outcome, network failure included, into onDataNotAvailable. A null user is answered
 * synchronously before any request is built.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.AllFilterConfigDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import common.faceu.data.response.GetAllFuFilterConfigResponse;
import common.faceu.data.response.GetUserFilterConfigResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllFilterConfigRemoteDataSource implements AllFilterConfigDataSource {

    @Override
    public void getAllFilterConfig(OldUser user, GetDataSourceCallback<GetAllFuFilterConfigResponse> callback) {
        if (user == null) {
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest request = new BaseRequest();
        // Only the token is sent; the uid is not part of the request.
        request.setToken(user.getToken());

        Call<HttpResponse<GetAllFuFilterConfigResponse>> call = ApiEndpointClient.getService().getAllFilterConfig(request);
        Callback<HttpResponse<GetAllFuFilterConfigResponse>> callback1 = new Callback<HttpResponse<GetAllFuFilterConfigResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAllFuFilterConfigResponse>> call,
                    Response<HttpResponse<GetAllFuFilterConfigResponse>> response) {
                // Whatever HttpRequestUtil.isSuccess rejects is folded into onDataNotAvailable
                // along with network failures, so callers see one outcome for every kind of
                // failure.
                if (HttpRequestUtil.isSuccess(response)) {
                    // getData() is forwarded as is, so a body without data reaches the caller as
                    // onLoaded with null rather than as onDataNotAvailable.
                    GetAllFuFilterConfigResponse data = response.body().getData();
                    callback.onLoaded(data);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAllFuFilterConfigResponse>> call, Throwable t) {
                // Retrofit calls this for network errors or when the response cannot be processed;
                // the Throwable is discarded, leaving only the not-available signal.
                callback.onDataNotAvailable();
            }
        };
        // enqueue sends the request asynchronously, so this method returns before onResponse or
        // onFailure runs.
        call.enqueue(callback1);
    }

    @Override
    public void getUserFilterConfig(OldUser user, GetDataSourceCallback<GetUserFilterConfigResponse> callback) {
        if (user == null) {
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        Call<HttpResponse<GetUserFilterConfigResponse>> call = ApiEndpointClient.getService().getUserFilterConfig(request);
        Callback<HttpResponse<GetUserFilterConfigResponse>> callback1 = new Callback<HttpResponse<GetUserFilterConfigResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetUserFilterConfigResponse>> call,
                    Response<HttpResponse<GetUserFilterConfigResponse>> response) {
                // Success here is judged by HttpRequestUtil.isSuccessResponse, a different helper
                // from the isSuccess used by getAllFilterConfig, so the two getters may accept
                // different responses.
                if (HttpRequestUtil.isSuccessResponse(response)) {
                    GetUserFilterConfigResponse data = response.body().getData();
                    callback.onLoaded(data);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetUserFilterConfigResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        };
        call.enqueue(callback1);
    }

    @Override
    public void setUserFilterConfig(OldUser user, GetUserFilterConfigResponse response, SetDataSourceCallback<GetUserFilterConfigResponse> callback) {

    }

    @Override
    public void setAllFilterConfig(OldUser user, GetAllFuFilterConfigResponse response, SetDataSourceCallback<GetAllFuFilterConfigResponse> callback) {

    }

    @Override
    public void refresh() {

    }
}
