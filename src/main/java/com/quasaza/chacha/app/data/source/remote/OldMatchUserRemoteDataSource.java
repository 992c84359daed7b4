package com.quasaza.chacha.app.data.source.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetMatchListRequest;
import com.quasaza.chacha.app.data.response.GetMatchListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The match history as the server keeps it, a page at a time.
 */
public class OldMatchUserRemoteDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserRemoteDataSource.class);

    /**
     * One page after cursor (the first page for an empty cursor). Failures and replies without
     * data end in onDataNotAvailable.
     */
    public void getMatchRoomHistoryList(OldUser currentUser, String cursor,
                                        BaseDataSource.GetDataSourceCallback<GetMatchListResponse> callback) {
        GetMatchListRequest request = new GetMatchListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }
        ApiEndpointClient.getApiService().getMatchList(request).enqueue(new Callback<HttpResponse<GetMatchListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<HttpResponse<GetMatchListResponse>> call,
                                   @NonNull Response<HttpResponse<GetMatchListResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    callback.onLoaded(response.body().getData());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<GetMatchListResponse>> call, @NonNull Throwable t) {
                logger.warn("getMatchList failed", t);
                callback.onDataNotAvailable();
            }
        });
    }
}
