/*
 * Fetches a user's friend-status lists from the server through Retrofit and hands them to a
 * data-source callback. Both getters build a token-only BaseRequest from the current user and
 * enqueue an asynchronous call. Each call ends in one callback: onLoaded with the list when the
 * response is successful, or onDataNotAvailable when the response is rejected or the call fails.
 * The two getters differ only in the endpoint they call and in which list they read from the
 * shared GetTwoPFriendStatusResponse body. refresh does nothing because this class keeps no state.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TwoPFriendStatus;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetTwoPFriendStatusResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.TwoPFriendStatusDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoPFriendStatusRemoteDataSource implements TwoPFriendStatusDataSource {
    private static final Logger logger = LoggerFactory.getLogger(TwoPFriendStatusRemoteDataSource.class);

    /**
     * Empty because this source holds no cache, so there is nothing to invalidate.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void getFriendListStatus(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        // Only the token is set on the request; no other field of the user is sent.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(currentUser.getToken());
        // enqueue runs the call asynchronously, so this method returns before either callback runs
        // and the result arrives only through the callback.
        ApiFactory.getApiService().getTwoPFriendStatus(baseRequest).enqueue(new Callback<HttpResponse<GetTwoPFriendStatusResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Response<HttpResponse<GetTwoPFriendStatusResponse>> response) {
                // The body and its data are read without null checks, so this branch relies on
                // ResponseChecker.isSuccessful having passed; an empty list is passed on as it is.
                if (ResponseChecker.isSuccessful(response)) {
                    List<TwoPFriendStatus> statusList = response.body().getData().getFriendListStatus();
                    logger.debug("get friend list from remote source {}", statusList);
                    callback.onLoaded(statusList);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    // A rejected response ends the same way as a transport failure, so callers
                    // cannot tell the two apart.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Throwable t) {
                // Retrofit routes network and conversion exceptions here, and they map to the same
                // onDataNotAvailable.
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Follows the same request and callback flow as getFriendListStatus, but against the
     * recent-friend endpoint.
     */
    @Override
    public void getRecentFriendListStatus(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(currentUser.getToken());
        ApiFactory.getApiService().getTwoPRecentFriendStatus(baseRequest).enqueue(new Callback<HttpResponse<GetTwoPFriendStatusResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Response<HttpResponse<GetTwoPFriendStatusResponse>> response) {
                if (ResponseChecker.isSuccessful(response)) {
                    // Reads the recent list from the same response type instead of
                    // getFriendListStatus.
                    List<TwoPFriendStatus> statusList = response.body().getData().getRecentFriendListStatus();
                    logger.debug("get friend list from remote source {}", statusList);
                    callback.onLoaded(statusList);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Throwable t) {
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }
        });
    }
}
