/*
 * Fetches the current user's profile language list and caches the last usable response.
 * fetchProfileLang can call the callback twice: first with the cached value, then with the network
 * result or an error. A response is cached only if the user has not changed while the request was
 * in flight.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.GetAccountInfoRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageProfileHelper {
    /**
     * Volatile so that the response callback's comparison sees a user set by setUser or cleared by
     * clear.
     */
    private volatile OldUser user;
    private LanguageProfileListResponse cachedResponse;

    public void fetchProfileLang(BaseGetObjectCallback<LanguageProfileListResponse> callback) {
        // Without a user the callback is never invoked.
        if (user == null) {
            return;
        }
        // The cached value is delivered at once, but the request is still sent, so the callback
        // gets onFetched a second time or onError.
        if (cachedResponse != null) {
            callback.onFetched(cachedResponse);
        }
        // Captured so the response can tell whether the user was switched or cleared while the
        // request was running.
        final OldUser requestUser = user;
        BaseRequest request = new GetAccountInfoRequest();
        request.setToken(user.getToken());
        ApiEndpointClient.getApiService().getProfileLang(request).enqueue(new Callback<HttpResponse<LanguageProfileListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<LanguageProfileListResponse>> call, Response<HttpResponse<LanguageProfileListResponse>> response) {
                // The response is cached whenever the language list is non-null, but an empty list
                // is still reported to this callback as "api no data".
                if (HttpRequestUtil.isSuccessful(response) && response.body().getData().getTalentLanguages() != null) {
                    // Compares by reference, so a new OldUser object for the same account also
                    // skips caching.
                    if (requestUser == user) {
                        cachedResponse = response.body().getData();
                    }
                    if (!ListUtil.isEmpty(response.body().getData().getTalentLanguages())) {
                        callback.onFetched(response.body().getData());
                        return;
                    }
                }
                callback.onError("api no data");
            }

            @Override
            public void onFailure(Call<HttpResponse<LanguageProfileListResponse>> call, Throwable t) {
                callback.onError("api onFailure");
            }
        });
    }

    public static LanguageProfileHelper getInstance() {
        return LanguageProfileHelper.LazyHolder.instance;
    }

    public LanguageProfileHelper setUser(OldUser user) {
        this.user = user;
        return this;
    }

    public void clear() {
        this.user = null;
        this.cachedResponse = null;
    }

    /**
     * Drops the cache and refetches with a no-op callback, so only the cache is refilled.
     */
    public void reload() {
        this.cachedResponse = null;
        fetchProfileLang(new BaseGetObjectCallback.SimpleCallback<>());
    }


    private static class LazyHolder {
        private static final LanguageProfileHelper instance = new LanguageProfileHelper();
    }
}
