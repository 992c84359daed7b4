/*
 * Fetches the current user's friend list from the server using the user's token. On a valid
 * response it records the friend count with the analytics tracker and passes the list to the
 * callback. The request is enqueued, so the result arrives after getFriendList returns. Any other
 * outcome becomes onDataNotAvailable. Every other method, including the specific friend-list
 * getters, getFriend, setFriend and refresh, has an empty body.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetFriendListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendDataSource;
import com.quasaza.chacha.app.util.AnalyticsTracker;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRemoteDataSource implements FriendDataSource {
    private static final Logger logger = LoggerFactory.getLogger(FriendRemoteDataSource.class);

    @Override
    public void getFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        // enqueue sends the request asynchronously, and the callback is invoked from the HTTP
        // client's response handling.
        ApiFactory.getInstance().getFriendList(request).enqueue(new Callback<HttpResponse<GetFriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetFriendListResponse>> call, Response<HttpResponse<GetFriendListResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    List<RelationUser> friends = response.body().getData().getRelationUsers();
                    // The count is sent on every valid fetch, before the callback runs, and equals
                    // the size of the list as received. For example, a response with 12 friends
                    // records 12.
                    AnalyticsTracker.getInstance().track("friends_total", friends.size());
                    logger.debug("get friend list from remote source {}", friends);
                    // The list from the response goes to the caller unchanged.
                    callback.onLoaded(friends);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    // An invalid response and a network failure, handled below, both end here in
                    // onDataNotAvailable, so the caller cannot tell them apart.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetFriendListResponse>> call, Throwable t) {
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Has an empty body and never calls the callback.
     */
    @Override
    public void setFriendList(OldUser currentUser, List<RelationUser> item, BaseDataSource.SetDataSourceCallback<List<RelationUser>> callback) {

    }

    /**
     * Has an empty body, like the other specific friend-list getters below, and never calls the
     * callback.
     */
    @Override
    public void getFacebookFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {

    }

    @Override
    public void getContactFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {

    }

    @Override
    public void getHollaFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {

    }

    /**
     * Has an empty body, so no lookup by uid happens in this source.
     */
    @Override
    public void getFriend(OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void setFriend(OldUser currentUser, RelationUser item, BaseDataSource.SetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void refresh() {
    }
}
