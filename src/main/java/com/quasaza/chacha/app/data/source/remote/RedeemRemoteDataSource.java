/*
 * Loads the list of redeemable match-score products from the server, using a request that carries
 * only the user's token, and hands the list to the callback. refresh has an empty body.
 */
package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetRedeemProductListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.RedeemDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemRemoteDataSource implements RedeemDataSource {
    private static final Logger logger = LoggerFactory.getLogger(RedeemRemoteDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void getRedeemList(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(oldUser.getToken());
        // The call is enqueued asynchronously, and the callback fires later from Retrofit's
        // response handling.
        ApiEndpointClient.getApiService().getRedeemProductList(request).enqueue(new Callback<HttpResponse<GetRedeemProductListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRedeemProductListResponse>> call, Response<HttpResponse<GetRedeemProductListResponse>> response) {
                // The list is passed on as the response holds it, without any null or empty check,
                // so onLoaded can receive an empty list.
                if (HttpRequestUtil.isSuccess(response)) {
                    List<MatchScoreProduct> list = response.body().getData().getMatchScoreProductList();
                    // Only successful loads are logged. The failure paths below log nothing.
                    logger.debug("getRedeemList :{}", list);
                    callback.onLoaded(list);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRedeemProductListResponse>> call, Throwable t) {
                // Transport failures are reported the same way as a rejected response, so the
                // caller sees only onDataNotAvailable.
                callback.onDataNotAvailable();
            }
        });
    }
}
