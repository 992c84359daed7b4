/*
 * Fetches conversation data for a user from the remote API. One call returns the ids of removed
 * conversations as strings, and the other loads normal conversations one page at a time. Both
 * build a request from the user's token and send it asynchronously. Each reports through
 * GetDataSourceCallback: onLoaded with a usable result, or onDataNotAvailable on a failed call or
 * unsuccessful response. The paged load keeps its results in the normalList field between calls,
 * so pages must be requested in order: first with no cursor, then with each later cursor.
 */
package com.quasaza.chacha.app.data.source.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetConversationListRequest;
import com.quasaza.chacha.app.data.response.ConversationResponse;
import com.quasaza.chacha.app.data.response.GetNormalListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.RemovedConversationListResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ConversationDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationRemoteDataSource implements ConversationDataSource {

    private static final Logger logger = LoggerFactory.getLogger(ConversationRemoteDataSource.class);

    /**
     * Conversations collected over successive pages of loadNormalConversations. A first-page
     * response resets it and a later-page response appends to it. It is shared by every call on
     * this instance.
     */
    private List<ConversationResponse> normalList;

    @Override
    public void refresh() {

    }


    /**
     * A sinceTime of 0 or less leaves the request's since time unset, so the server gets no lower
     * bound.
     */
    public void getRemovedConversationList(@NonNull OldUser currentUser, long sinceTime, @NonNull BaseDataSource.GetDataSourceCallback<List<String>> callback) {
        GetConversationListRequest request = new GetConversationListRequest();
        request.setToken(currentUser.getToken());
        if (sinceTime > 0){
            request.setSinceTime(sinceTime);
        }

        ApiEndpointClient.getApiService().getRemovedConversationList(request)
                .enqueue(new Callback<HttpResponse<RemovedConversationListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<RemovedConversationListResponse>> call, Response<HttpResponse<RemovedConversationListResponse>> response) {
                        if (HttpRequestUtil.isResponseSuccess(response)){
                            RemovedConversationListResponse removedConversationListResponse = response.body().getData();
                            // A null or empty list goes to onDataNotAvailable rather than onLoaded
                            // with no items, so onLoaded only ever receives at least one id.
                            if (removedConversationListResponse.list != null && !removedConversationListResponse.list.isEmpty()){
                                callback.onLoaded(removedConversationListResponse.list);
                                return;
                            }
                        }
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<RemovedConversationListResponse>> call, Throwable t) {
                        callback.onDataNotAvailable();
                    }
                });
    }

    /**
     * An empty or null cursor asks for the first page and a non-empty one asks for a later page.
     * sinceTime follows the same greater-than-zero rule as getRemovedConversationList.
     */
    public void loadNormalConversations(OldUser currentUser, final String cursor, final long sinceTime, final BaseDataSource.GetDataSourceCallback<GetNormalListResponse> callback) {
        GetConversationListRequest request = new GetConversationListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }
        if (sinceTime > 0){
            request.setSinceTime(sinceTime);
        }

        Callback<HttpResponse<GetNormalListResponse>> normalListCallback = new Callback<HttpResponse<GetNormalListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetNormalListResponse>> call, Response<HttpResponse<GetNormalListResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    GetNormalListResponse getNormalListResponse = response.body().getData();

                    // A first page (no cursor) starts a fresh accumulated list
                    if (TextUtils.isEmpty(cursor) || normalList == null) {
                        // The list is also created when a later page arrives before any first
                        // page, so the addAll below never runs on null. Example: a first page of
                        // 20 leaves 20 items; a next page of 15 with a cursor brings it to 35.
                        normalList = new ArrayList<>();
                    }
                    if (!ListUtil.isEmpty(getNormalListResponse.getConversationResponseList())) {
                        normalList.addAll(getNormalListResponse.getConversationResponseList());
                    }
                    // The response's own list is replaced by the collected one, so onLoaded
                    // receives every page loaded so far, not only this page.
                    getNormalListResponse.setConversations(normalList);
                    callback.onLoaded(getNormalListResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        };

        ApiEndpointClient.getApiService().getAllList(request).enqueue(normalListCallback);
    }
}
