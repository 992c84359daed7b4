/*
 * Fetches the current user's pending friend requests from the server using the user's token. Each
 * wrapper entry in the response is unwrapped into its FriendRequest, and each request is tagged
 * with the fetching user's uid before the list goes to the callback. The request is enqueued, so
 * the callback runs after getFriendRequestList returns. Every other method has an empty body.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetAddFriendListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendRequestDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestRemoteDataSource implements FriendRequestDataSource {
    @Override
    public void getFriendRequestList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        // enqueue runs the call asynchronously, and the result comes back through onResponse or
        // onFailure.
        ApiFactory.getInstance().getAddFriendList(request).enqueue(new Callback<HttpResponse<GetAddFriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAddFriendListResponse>> call, Response<HttpResponse<GetAddFriendListResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    // A new list is built so the caller receives FriendRequest objects rather than
                    // the response's wrapper type.
                    List<FriendRequest> requests = new ArrayList<>();
                    List<GetAddFriendListResponse.AddFriend> addFriends = response.body().getData().getAddFriends();
                    // Entries are visited in response order, so three wrappers in the response
                    // give a three-item list in the same order.
                    for(GetAddFriendListResponse.AddFriend addFriend : addFriends) {
                        FriendRequest request = addFriend.getFriendRequest();
                        // Each request object taken from the response is changed in place to carry
                        // the uid of the user who fetched it.
                        request.setCurrentUserId(currentUser.getUid());
                        requests.add(request);
                    }
                    callback.onLoaded(requests);
                } else {
                    // A response that fails the validity check produces no list at all, not an
                    // empty one.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAddFriendListResponse>> call, Throwable t) {
                // A transport failure is reported the same way as an invalid response.
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Has an empty body and never calls the callback, and neither do the remaining methods below.
     */
    @Override
    public void setFriendRequestList(OldUser currentUser, List<FriendRequest> item, BaseDataSource.SetDataSourceCallback<List<FriendRequest>> callback) {

    }

    @Override
    public void getFriendRequest(OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<FriendRequest> callback) {

    }

    @Override
    public void setFriendRequest(OldUser currentUser, FriendRequest item, BaseDataSource.SetDataSourceCallback<FriendRequest> callback) {

    }

    @Override
    public void removeFriendRequest(OldUser currentUser, int uid, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void setFriendRequestReadStatus(OldUser currentUser, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void refresh() {
    }
}
