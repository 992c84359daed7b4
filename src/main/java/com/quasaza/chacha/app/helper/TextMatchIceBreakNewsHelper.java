/*
 * Fetches the text-match ice-breaker news once and keeps it in memory for later calls. Every
 * outcome goes through updateNews, which replaces the cache and informs the callback. A failed
 * fetch therefore stores null and hands null to the caller, so callers must expect a null result.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.TextMatchBreakNewResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextMatchIceBreakNewsHelper {
    public static TextMatchIceBreakNewsHelper getInstance() {
        return LazyHolder.instance;
    }

    private TextMatchBreakNewResponse cachedNews;

    public void fetchIceBreakNews(final BaseGetObjectCallback<TextMatchBreakNewResponse> callback) {
        // With news already cached, the call hands the cached news to the callback and returns.
        if (cachedNews != null) {
            if (callback != null) {
                callback.onFetched(cachedNews);
            }
            return;
        }

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());

        ApiEndpointClient.getApiService().getTextMatchIceBreakNews(baseRequest).enqueue(new Callback<HttpResponse<TextMatchBreakNewResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<TextMatchBreakNewResponse>> call, Response<HttpResponse<TextMatchBreakNewResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    TextMatchBreakNewResponse news = response.body().getData();
                    updateNews(news, callback);
                } else {
                    // A response without data is treated like a network failure: the cache stays
                    // empty and the next call fetches again.
                    updateNews(null, callback);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<TextMatchBreakNewResponse>> call, Throwable t) {
                updateNews(null, callback);
            }
        });
    }

    /**
     * Also callable from outside to set the cache directly. Passing null clears it, so the next
     * fetchIceBreakNews goes to the server.
     */
    public void updateNews(TextMatchBreakNewResponse news, BaseGetObjectCallback<TextMatchBreakNewResponse> callback) {
        this.cachedNews = news;
        if (callback != null) {
            callback.onFetched(news);
        }
    }

    private static class LazyHolder {
        private static final TextMatchIceBreakNewsHelper instance = new TextMatchIceBreakNewsHelper();
    }


}
