/*
 * Loads the user's RebuyMatchGem from the server. getRebuyMatchGems sends a token-only BaseRequest
 * through Retrofit and, on a response HttpRequestUtil.isSuccess accepts, unwraps HttpResponse to
 * GetRebuyResponse and passes its RebuyMatchGem to onLoaded. Any rejected response or transport
 * failure ends in onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetRebuyResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.RebuyDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RebuyRemoteDataSource implements RebuyDataSource {

    @Override
    public void getRebuyMatchGems(OldUser user, GetDataSourceCallback<RebuyMatchGem> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        Call<HttpResponse<GetRebuyResponse>> callGetRebuy = ApiEndpointClient.getService().getRebuy(request);
        // The method returns right after enqueue; Retrofit later invokes exactly one of onResponse
        // or onFailure, so the callback hears back once per call.
        callGetRebuy.enqueue(new Callback<HttpResponse<GetRebuyResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRebuyResponse>> call,
                    Response<HttpResponse<GetRebuyResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    GetRebuyResponse victoryGetRebuyResponse = response.body().getData();
                    // Only the RebuyMatchGem taken from the response is forwarded, so the caller
                    // never sees the GetRebuyResponse wrapper.
                    RebuyMatchGem rebuyMatchGem = victoryGetRebuyResponse.getRebuyMatchGem();
                    callback.onLoaded(rebuyMatchGem);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRebuyResponse>> call, Throwable t) {
                // Network errors and responses Retrofit cannot process land here; the Throwable is
                // dropped and only not-available is reported.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void updateMatchTimes(OldUser user, int matchTimes, SetDataSourceCallback<RebuyMatchGem> callback) {

    }

    @Override
    public void refresh() {

    }
}
