/*
 * Fetches the invite reward for the current user from the server using the user's token and passes
 * it to the callback. The call is enqueued, so the result arrives after getInviteReward returns.
 * An invalid response and a transport failure both become onDataNotAvailable. refresh has an empty
 * body.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.InviteReward;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetInviteRewardResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendRewardDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRewardRemoteDataSource implements FriendRewardDataSource {
    @Override
    public void getInviteReward(OldUser currentUser, BaseDataSource.GetDataSourceCallback<InviteReward> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        // enqueue returns immediately, and one of the two callback methods runs later.
        ApiFactory.getInstance().getInvitationReward(request).enqueue(new Callback<HttpResponse<GetInviteRewardResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetInviteRewardResponse>> call, Response<HttpResponse<GetInviteRewardResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    // The reward object is taken from the response data and delivered as it is.
                    InviteReward reward = response.body().getData().getInviteReward();
                    callback.onLoaded(reward);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetInviteRewardResponse>> call, Throwable t) {
                // The throwable is dropped, and the caller only learns that no data is available.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {

    }
}
