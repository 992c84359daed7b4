/*
 * Sends a like for another user through the API and reports the returned target status. The
 * current user is fetched once through CurrentUserHelper and cached in this process-wide instance,
 * and its token goes into each request. Successful likes are also recorded by user id.
 */
package com.quasaza.chacha.app.modules.carddiscover.helper;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.LikeRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LikeResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeUserHelper {
    private LongSparseArray<Boolean> likedUsers = new LongSparseArray<>();
    private OldUser currentUser;

    private static class LazyHolder {
        private static final LikeUserHelper instance = new LikeUserHelper();
    }

    public static LikeUserHelper getInstance() {
        return LazyHolder.instance;
    }

    public void like(long userId, @NonNull ICallback<Integer> callback) {
        OldUser cachedUser = currentUser;
        // Without a cached user, the call waits for the fetch, stores the user and retries itself;
        // the retry then takes the request path below.
        if (cachedUser == null) {
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    currentUser = user;
                    like(userId, callback);
                }
            });
            return;
        }

        LikeRequest request = new LikeRequest(userId, cachedUser.getToken());
        ApiEndpointClient.getApiService().like(request).enqueue(new Callback<HttpResponse<LikeResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<LikeResponse>> call, Throwable t) {
                callback.onError(t);
            }

            @Override
            public void onResponse(Call<HttpResponse<LikeResponse>> call, Response<HttpResponse<LikeResponse>> response) {
                // Any response that HttpRequestUtil does not judge successful reaches onError as a
                // NullPointerException carrying "onResponse empty".
                if (HttpRequestUtil.isSuccess(response)) {
                    callback.onResult(response.body().getData().getTargetStatus());
                    // Recorded only after the callback returns, so an exception thrown by onResult
                    // skips it.
                    likedUsers.put(userId, true);
                } else {
                    callback.onError(new NullPointerException("onResponse empty"));
                }
            }
        });
    }
}
