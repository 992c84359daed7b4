/*
 * Fetches a user's invite list and converts each entry into a RelationUser before passing the list
 * to the callback. The request is asynchronous; a failed call or unsuccessful response ends in
 * onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetAllInviteListResponse;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.InviteFriendTestDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendTestRemoteDataSource implements InviteFriendTestDataSource {
    @Override
    public void refresh() {}

    @Override
    public void getInviteSuccessList(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        ApiEndpointClient.getApiService().getAllInviteList(request).enqueue(new Callback<HttpResponse<GetAllInviteListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAllInviteListResponse>> call, Response<HttpResponse<GetAllInviteListResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)){
                    List<GetOldOtherUserV3Response> inviteList = response.body().getData().getInviteList();

                    // A new list is built so the callback receives RelationUser objects. An empty
                    // invite list still reaches onLoaded, as an empty list, not
                    // onDataNotAvailable.
                    List<RelationUser> data = new ArrayList<>();
                    if (inviteList.size() > 0){
                        for (GetOldOtherUserV3Response item : inviteList){
                            // Every entry is converted with the same false argument to
                            // getRelationUser.
                            data.add(item.getRelationUser(false));
                        }
                    }

                    callback.onLoaded(data);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAllInviteListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }
}
