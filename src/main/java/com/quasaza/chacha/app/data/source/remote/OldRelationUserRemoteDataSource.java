/*
 * Remote side of the relation-user source. Only the full relation list is actually fetched: the
 * user's token is posted and each returned entry is mapped into an OldRelationUser tagged with the
 * current user's id. Single-user reads and friend-list reads report unavailable immediately, and
 * single-user writes report an error, so friends have to be derived from the relation list.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldRelationUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetRelationUserResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldRelationUserDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldRelationUserRemoteDataSource implements OldRelationUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserRemoteDataSource.class);

    public OldRelationUserRemoteDataSource() {
    }

    @Override
    public void get(OldUser currentUser, int uid, final BaseDataSource.GetDataSourceCallback<OldRelationUser> callback) {
        // Per-user lookup is not served remotely. The callback gets onDataNotAvailable
        // synchronously, before this method returns.
        logger.debug("don't support  {}#get(OldUser currentUser, int uid, GetDataSourceCallback<RelationUser> callback)",
                getClass());
        callback.onDataNotAvailable();
    }

    @Override
    public void getFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        // Friend lists are derived from the full relation list instead, so this fails at once
        // without a request.
        logger.debug("Don't support this function. You have to call getRelationUsers at first");
        callback.onDataNotAvailable();
    }

    @Override
    public void getRelationUserList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        // The request body carries only the token, so currentUser must be non-null here; a null
        // user throws before any call is made.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(currentUser.getToken());

        Call<HttpResponse<List<GetRelationUserResponse>>> call = ApiEndpointClient.getPaymentCallbackApi().getRelationUserList(baseRequest);
        call.enqueue(new Callback<HttpResponse<List<GetRelationUserResponse>>>() {
            @Override
            public void onResponse(Call<HttpResponse<List<GetRelationUserResponse>>> call, Response<HttpResponse<List<GetRelationUserResponse>>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    List<OldRelationUser> userList = new ArrayList<>();
                    // Each entry is converted and stamped with the current user's uid. An empty
                    // data list yields an empty list passed to onLoaded, not unavailability.
                    for (GetRelationUserResponse relationUserResponse : response.body().getData()) {
                        OldRelationUser user = relationUserResponse.toOldRelationUser();
                        user.setCurrentUserId(currentUser.getUid());
                        userList.add(user);
                    }
                    callback.onLoaded(userList);
                } else {
                    // Non-success results, as judged by HttpRequestUtil, are reported as
                    // unavailable without logging, unlike the transport failures below.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<List<GetRelationUserResponse>>> call, Throwable t) {
                logger.warn("failed to get relationusers", t);
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void set(OldUser currentUser, OldRelationUser user, BaseDataSource.SetDataSourceCallback<OldRelationUser> callback) {
        // Writes are not supported remotely and fail synchronously through onError.
        logger.debug("don't support  {}#set(OldUser currentUser, RelationUser user, SetDataSourceCallback<RelationUser> callback)",
                getClass());
        callback.onError();
    }

    @Override
    public void setRelationUsers(OldUser user, List<OldRelationUser> list, BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {

    }

    @Override
    public void refresh() {

    }
}
