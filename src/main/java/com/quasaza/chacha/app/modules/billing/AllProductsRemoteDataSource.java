/*
 * Fetches the all-products response from the backend with Retrofit, sending the user's token and
 * the platform "android". The call is enqueued, so the callback fires asynchronously. A successful
 * response reports its data payload through onLoaded. A null user, an unsuccessful response or a
 * network failure all end in onDataNotAvailable, with no error detail passed on.
 */
package com.quasaza.chacha.app.modules.billing;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.LoadAllProductsRequest;
import com.quasaza.chacha.app.data.response.AllProductsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllProductsRemoteDataSource implements AllProductsDataSource {
    public AllProductsRemoteDataSource() {
    }

    @Override
    public void refresh() {
    }

    public void fetchAllProducts(OldUser user, BaseDataSource.GetDataSourceCallback<AllProductsResponse> getAllProductsCallback) {
        if (user == null) {
            getAllProductsCallback.onDataNotAvailable();
            return;
        }

        LoadAllProductsRequest request = new LoadAllProductsRequest();
        request.setToken(user.getToken());
        request.setPlatform("android");

        ApiEndpointClient.getApiService().getAllProducts(request).enqueue(new Callback<HttpResponse<AllProductsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<AllProductsResponse>> call, Response<HttpResponse<AllProductsResponse>> response) {
                // When isSuccessful passes, the body is assumed present and its data is reported,
                // even if that data is null.
                if (HttpRequestUtil.isSuccessful(response)) {
                    getAllProductsCallback.onLoaded(response.body().getData());
                } else {
                    getAllProductsCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<AllProductsResponse>> call, Throwable t) {
                // Network and conversion failures are treated the same as an empty result.
                getAllProductsCallback.onDataNotAvailable();
            }
        });
    }
}
