/*
 * Builds a nearby-match request from the current user's token and optional filters, sends it
 * asynchronously through the API client, and reports either the decoded card page or
 * unavailability through the callback. One flag remembers whether the server said more cards
 * remain. After the final page, later non-refresh calls end at once without a network request.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.SendNearbyMatchRequest;
import com.quasaza.chacha.app.data.response.GetNearbyCardListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyCardRemoteDataSource {
    private static final Logger logger = LoggerFactory.getLogger(NearbyCardRemoteDataSource.class);

    /**
     * Holds the hasNext value from the last successful response. It starts true, so the first page
     * is always requested; once it turns false, only a refresh call gets past it.
     */
    private boolean mHasNextCard;

    public NearbyCardRemoteDataSource() {
        mHasNextCard = true;
    }

    public void getNearbyCardList(NearbyOption nearbyOption, boolean needRefresh, OldUser currentUser, BaseDataSource.GetDataSourceCallback<GetNearbyCardListResponse> callback) {
        logger.debug("getNearbyCardList remote needRefresh:{}, mHasNextCard:{}", needRefresh, mHasNextCard);
        // A follow-up page is skipped when the previous response reported no next card. A refresh
        // ignores the flag.
        if (!needRefresh && !mHasNextCard) {
            callback.onDataNotAvailable();
            return;
        }

        SendNearbyMatchRequest request = new SendNearbyMatchRequest();
        request.setToken(currentUser.getToken());
        request.setAppVersion("5.20.0");
        // Non-refresh calls are sent as prefetches of the next page.
        request.setPrefetch(!needRefresh);

        SendNearbyMatchRequest.SetNearbyOption setNearbyOption = new SendNearbyMatchRequest.SetNearbyOption();
        if (nearbyOption != null) {
            // The gender filter is sent only when isSpendGemsGender is true; otherwise the field
            // stays unset.
            if (nearbyOption.isSpendGemsGender()) {
                setNearbyOption.setGender(nearbyOption.getGender());
            }
            // An age range is attached whenever options are given, even if both bounds are null
            // and it stays empty.
            SendNearbyMatchRequest.SetNearbyOption.NearbyAgeRange nearbyAgeRange = new SendNearbyMatchRequest.SetNearbyOption.NearbyAgeRange();
            if (nearbyOption.getMinAge() != null) {
                nearbyAgeRange.setMin(nearbyOption.getMinAge());
            }
            if (nearbyOption.getMaxAge() != null) {
                nearbyAgeRange.setMax(nearbyOption.getMaxAge());
            }
            setNearbyOption.setNearbyAgeRange(nearbyAgeRange);
            request.setSetNearbyOption(setNearbyOption);
        }

        Call<HttpResponse<GetNearbyCardListResponse>> call = ApiEndpointClient.getApiService().getNearbyCardList(request);
        call.enqueue(new Callback<HttpResponse<GetNearbyCardListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetNearbyCardListResponse>> call, Response<HttpResponse<GetNearbyCardListResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    GetNearbyCardListResponse getNearbyCardListResponse = response.body().getData();
                    // Updating the flag here drives the early return above on the next non-refresh
                    // call.
                    mHasNextCard = getNearbyCardListResponse.isHasNext();
                    callback.onLoaded(getNearbyCardListResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetNearbyCardListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }
}
