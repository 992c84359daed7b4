/*
 * Makes remote calls for friend data: a page of all friends, a page of new friends, and the friend
 * count. Each call builds a request from the user's token, sends it asynchronously and reports
 * through GetDataSourceCallback: onLoaded with the response data on success, onDataNotAvailable on
 * failure. The class keeps no state, so calls are independent and the caller must track paging
 * through startList. The two list methods build identical requests and differ only in the endpoint
 * they call.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.FriendListRequest;
import com.quasaza.chacha.app.data.response.FriendCountResponse;
import com.quasaza.chacha.app.data.response.FriendListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendUserRemoteDataSource {

    /**
     * friendToken and startList are copied into the request's friend token and page cursor without
     * checks. This method keeps no cursor of its own.
     */
    public void getAllFriendList(OldUser currentUser, String friendToken, long startList, BaseDataSource.GetDataSourceCallback<FriendListResponse> callback){
        // A null user stops the call here, before any request is built.
        if (currentUser == null) {
            return;
        }

        FriendListRequest request = new FriendListRequest();
        request.setToken(currentUser.getToken());
        request.setFriendToken(friendToken);
        request.setPageCursor(startList);

        ApiEndpointClient.getApiService().getAllFriendList(request).enqueue(new Callback<HttpResponse<FriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<FriendListResponse>> call, Response<HttpResponse<FriendListResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)){
                    FriendListResponse friendListResponse = response.body().getData();
                    callback.onLoaded(friendListResponse);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<FriendListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Needs only the user's token. The count comes back inside FriendCountResponse unchanged.
     */
    public void getFriendCount(OldUser currentUser, BaseDataSource.GetDataSourceCallback<FriendCountResponse> callback){
        if (currentUser == null) {
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());

        ApiEndpointClient.getApiService().getFriendCount(request).enqueue(new Callback<HttpResponse<FriendCountResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<FriendCountResponse>> call, Response<HttpResponse<FriendCountResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)){
                    FriendCountResponse friendCountResponse = response.body().getData();
                    callback.onLoaded(friendCountResponse);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<FriendCountResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Same request shape as getAllFriendList, sent to the new-friend endpoint, so any change to
     * how the request is built must be made in both methods.
     */
    public void getNewFriendList(OldUser currentUser, String friendToken, long startList, BaseDataSource.GetDataSourceCallback<FriendListResponse> callback){
        if (currentUser == null) {
            return;
        }

        FriendListRequest request = new FriendListRequest();
        request.setToken(currentUser.getToken());
        request.setFriendToken(friendToken);
        request.setPageCursor(startList);

        ApiEndpointClient.getApiService().getNewFriendList(request).enqueue(new Callback<HttpResponse<FriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<FriendListResponse>> call, Response<HttpResponse<FriendListResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)){
                    FriendListResponse friendListResponse = response.body().getData();
                    callback.onLoaded(friendListResponse);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<FriendListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }
}
