/*
 * Fetches the current user's share links from the server using the user's token. It repackages the
 * three link fields of the response into a map, keyed by a fixed name that each ShareLink also
 * carries. The call is enqueued, so the map reaches the callback after getShareLinks returns. An
 * invalid response or a failure becomes onDataNotAvailable. setShareLink has an empty body.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ShareLink;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetShareLinkResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ShareLinkDataSource;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.ResponseChecker;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkRemoteDataSource implements ShareLinkDataSource {
    @Override
    public void getShareLinks(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        // enqueue returns at once, and onResponse or onFailure runs later.
        ApiFactory.getInstance().getShareLinks(request).enqueue(new Callback<HttpResponse<GetShareLinkResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetShareLinkResponse>> call, Response<HttpResponse<GetShareLinkResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    GetShareLinkResponse data = response.body().getData();
                    // A new HashMap is built on each valid response and always gets the same three
                    // keys. Each value wraps whatever the matching response field holds, so a key
                    // is present even when its field is empty.
                    Map<String, ShareLink> shareLinks = new HashMap<>();
                    // The key and the first ShareLink argument are the same string, so a link can
                    // be found by name in the map or read from the object itself.
                    shareLinks.put("PRODUCT_SHARE", new ShareLink("PRODUCT_SHARE", data.getProductShare()));
                    shareLinks.put("PRODUCT_INVITE_SMS", new ShareLink("PRODUCT_INVITE_SMS", data.getProductInviteSms()));
                    shareLinks.put("PRODUCT_INVITE_FB", new ShareLink("PRODUCT_INVITE_FB", data.getProductInviteFb()));
                    callback.onLoaded(shareLinks);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetShareLinkResponse>> call, Throwable t) {
                // The failure cause is discarded, and the caller cannot tell a network error from
                // an invalid response.
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Has an empty body and never calls the callback.
     */
    @Override
    public void setShareLink(OldUser currentUser, ShareLink item, BaseDataSource.SetDataSourceCallback<ShareLink> callback) {

    }
}
