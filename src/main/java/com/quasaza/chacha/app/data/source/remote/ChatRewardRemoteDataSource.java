/*
 * Asks the server, through an asynchronous Retrofit call, for the ids of chat rewards the given
 * user has received, and returns them as a list of Long. refresh and setRewardId are empty and
 * never call back.
 */
package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetReceiveRewardIdsRequest;
import com.quasaza.chacha.app.data.response.GetReceiveRewardIdsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ChatRewardDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRewardRemoteDataSource implements ChatRewardDataSource {
    @Override
    public void refresh() {

    }

    @Override
    public void getRewardIdList(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<Long>> callback) {
        // A null user is checked despite the @NonNull annotation; in that case the method returns
        // without calling the callback.
        if (currentUser == null) {
            return;
        }
        GetReceiveRewardIdsRequest request = new GetReceiveRewardIdsRequest();
        request.setToken(currentUser.getToken());
        // The platform and app version are fixed strings sent along with the user's token.
        request.setPlatform("android");
        request.setAppVersion("9.13.0");

        // The call runs asynchronously, so this method returns before the callback is invoked.
        ApiEndpointClient.getService().getReceiveRewardIds(request).enqueue(new Callback<HttpResponse<GetReceiveRewardIdsResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetReceiveRewardIdsResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetReceiveRewardIdsResponse>> call, Response<HttpResponse<GetReceiveRewardIdsResponse>> response) {
                if(HttpRequestUtil.isSuccessful(response)){
                    GetReceiveRewardIdsResponse receiveRewardIdsResponse = response.body().getData();
                    // The ids are copied into a new ArrayList, so the list the caller receives is
                    // separate from the response object's own list.
                    List<Long> rewardIds = new ArrayList<>(receiveRewardIdsResponse.getRewardIds());
                    callback.onLoaded(rewardIds);
                }else {
                    // A response that HttpRequestUtil.isSuccessful rejects is treated the same as
                    // a network failure.
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void setRewardId(@NonNull OldUser currentUser, Long reward, BaseDataSource.SetDataSourceCallback<Long> callback) {

    }
}
