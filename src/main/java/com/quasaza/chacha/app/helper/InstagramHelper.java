/*
 * Static wrappers for the Instagram link endpoints: get the authorization URL, exchange a code,
 * unlink, check link status and page through a user's recent media. Each method puts the user's
 * token in a request object, enqueues it through ApiEndpointClient and maps the reply onto a
 * callback. getAuthCode reads the code query parameter from a Uri, which is the value syncIns
 * takes as its auth code. Network failures and rejected replies go to the same error callback, so
 * callers cannot tell them apart.
 */
package com.quasaza.chacha.app.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.GetRecentInsMediaRequest;
import com.quasaza.chacha.app.data.request.SyncInsRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetInsAuthUrlResponse;
import com.quasaza.chacha.app.data.response.GetRecentInsMediaResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.InsSyncResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstagramHelper {

    /**
     * Loads the Instagram authorization URL for the user; the callback gets it through onLoaded,
     * or gets onDataNotAvailable when the call fails or the reply is not valid.
     */
    public static void getInsAuthUrl(OldUser user, final BaseDataSource.GetDataSourceCallback<String> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiEndpointClient.getApi().getInsAuthUrl(request).enqueue(new Callback<HttpResponse<GetInsAuthUrlResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetInsAuthUrlResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetInsAuthUrlResponse>> call, Response<HttpResponse<GetInsAuthUrlResponse>> response) {
                if (HttpRequestUtil.isValidResponse(response)) {
                    String authUrl = response.body().getData().getInsAuthUrl();
                    callback.onLoaded(authUrl);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Sends the code from the authorization redirect; success needs only the reply status to pass,
     * since no data is read back.
     */
    public static void syncIns(OldUser user, String code, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        SyncInsRequest request = new SyncInsRequest();
        request.setToken(user.getToken());
        request.setAuthCode(code);
        ApiEndpointClient.getApi().syncIns(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // isSuccessResponse is used here rather than isValidResponse, because only the
                // outcome matters and the body data is never read.
                if (HttpRequestUtil.isSuccessResponse(response)) {
                    callback.onUpdated(true);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Unlinks Instagram from the user's account with the same success rule as syncIns, reporting
     * true on success.
     */
    public static void disconnectIns2(OldUser user, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiEndpointClient.getApi().disconnectIns(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccessResponse(response)) {
                    callback.onUpdated(true);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Returns null when the Uri has no code parameter, as Uri.getQueryParameter does for a missing
     * key; a value that is present comes back already decoded.
     */
    public static String getAuthCode(Uri uri) {
        return uri.getQueryParameter("code");
    }

    /**
     * Asks whether the user's account is currently linked; onLoaded carries the server's sync
     * flag.
     */
    public static void checkInsSync(OldUser user, final BaseDataSource.GetDataSourceCallback<Boolean> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiEndpointClient.getApi().isInsSync(request).enqueue(new Callback<HttpResponse<InsSyncResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<InsSyncResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<InsSyncResponse>> call, Response<HttpResponse<InsSyncResponse>> response) {
                if (HttpRequestUtil.isValidResponse(response)) {
                    callback.onLoaded(response.body().getData().isSync());
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Fetches one page of recent media for targetUid, which may be another user, while the
     * caller's token goes in the request. Pass a null or empty nextPageToken to ask without a page
     * token.
     */
    public static void getRecentMedia(OldUser user, long targetUid, String nextPageToken, final BaseGetObjectCallback<GetRecentInsMediaResponse> callback) {
        GetRecentInsMediaRequest request = new GetRecentInsMediaRequest();
        request.setToken(user.getToken());
        request.setTargetUid(targetUid);
        // A null or empty token leaves the request field unset rather than sending an empty
        // string.
        if (!TextUtils.isEmpty(nextPageToken)) {
            request.setNextPageToken(nextPageToken);
        }
        ApiEndpointClient.getApi().getRecentInsMedia(request).enqueue(new Callback<HttpResponse<GetRecentInsMediaResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetRecentInsMediaResponse>> call, Throwable t) {
                callback.onError("load ins media fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetRecentInsMediaResponse>> call, Response<HttpResponse<GetRecentInsMediaResponse>> response) {
                if (HttpRequestUtil.isValidResponse(response)) {
                    GetRecentInsMediaResponse mediaResponse = response.body().getData();
                    callback.onFetched(mediaResponse);
                } else {
                    callback.onError("load ins media fail");
                }
            }
        });
    }
}
