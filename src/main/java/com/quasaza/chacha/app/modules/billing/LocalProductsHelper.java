/*
 * Loads product data from the app's server for a list of product ids, on behalf of the user set
 * with setUser. setUser must be called first: while no user is set, loadProductsById returns
 * without calling back. The request carries that user's token, and the data or an error message
 * reaches the callback asynchronously.
 */
package com.quasaza.chacha.app.modules.billing;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.LoadProductsByIdRequest;
import com.quasaza.chacha.app.data.response.AllProductsLocalResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalProductsHelper {

    private OldUser currentUser;

    public static LocalProductsHelper getInstance() {
        return LocalProductsHelperLazyHolder.INSTANCE;
    }

    private static class LocalProductsHelperLazyHolder {
        private static final LocalProductsHelper INSTANCE = new LocalProductsHelper();
    }

    private LocalProductsHelper() {

    }

    /**
     * Returns this so the call can be chained straight into loadProductsById.
     */
    public LocalProductsHelper setUser(OldUser user) {
        currentUser = user;

        return this;
    }

    public void loadProductsById(List<String> productsId, final BaseGetObjectCallback<AllProductsLocalResponse> resultCallback) {
        if (currentUser == null) return;

        LoadProductsByIdRequest request = new LoadProductsByIdRequest();
        request.setToken(currentUser.getToken());
        request.setProductsIdList(productsId);
        ApiEndpointClient.getApiService().getProductsById(request).enqueue(new Callback<HttpResponse<AllProductsLocalResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<AllProductsLocalResponse>> call, Response<HttpResponse<AllProductsLocalResponse>> response) {
                // Any unsuccessful HTTP response reports "data is null" and a network failure
                // reports "loadFail"; with a null callback the result is discarded.
                if (HttpRequestUtil.isSuccessful(response)) {
                    if (resultCallback != null) resultCallback.onFetched(response.body().getData());
                } else {
                    if (resultCallback != null) resultCallback.onError("data is null");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<AllProductsLocalResponse>> call, Throwable t) {
                if (resultCallback != null) resultCallback.onError("loadFail");
            }
        });
    }

}
