/*
 * Fetches the add-friend links for a user in one asynchronous request and passes the response data
 * to the callback. A null user, a failed call or an unsuccessful response each end in
 * onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetAddFriendsLinksRequest;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendLinksDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendLinksRemoteDataSource implements FriendLinksDataSource {

    @Override
    public void refresh() {

    }

    @Override
    public void getLinksData(@Nullable OldUser currentUser, BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse> callback) {
        if (currentUser == null){
            callback.onDataNotAvailable();
            return;
        }

        GetAddFriendsLinksRequest request = new GetAddFriendsLinksRequest();
        request.setToken(currentUser.getToken());

        ApiEndpointClient.getApiService().getAddFriendsLinks(request).enqueue(new Callback<HttpResponse<GetAddFriendsLinksResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAddFriendsLinksResponse>> call, Response<HttpResponse<GetAddFriendsLinksResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)){
                    // The data goes to the caller as is; nothing here checks its contents.
                    GetAddFriendsLinksResponse data = response.body().getData();
                    callback.onLoaded(data);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<GetAddFriendsLinksResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }
}
