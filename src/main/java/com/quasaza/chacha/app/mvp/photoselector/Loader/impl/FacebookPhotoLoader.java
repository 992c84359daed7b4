/*
 * Loads a user's Facebook albums through the app's own API and serves each album's media from a
 * map that comes in the same response, so opening an album makes no further request. loadAlbums
 * stores the access token, fetches the current user, and then posts a request carrying the access
 * token, the user's token and, if one is known, the page token from the last response. Each
 * successful response replaces hasNext and the media map, and replaces the page token when it
 * carries one. Results go to the registered callback, and nothing is reported while the callback
 * is null.
 */
package com.quasaza.chacha.app.mvp.photoselector.Loader.impl;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetFacebookAlbumsRequest;
import com.quasaza.chacha.app.data.response.GetFacebookAlbumsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookPhotoLoader implements PhotoLoader {
    private PhotoLoaderCallBack callBack;
    private String accessToken;
    /**
     * Kept across calls and sent with every later loadAlbums. An empty token in a response leaves
     * the previous value in place.
     */
    private String nextPageToken;
    private boolean hasNext;
    private OldUser currentUser;
    /**
     * Maps album id to media list, filled only from the latest album response, and read by
     * loadAlbumMedia.
     */
    private HashMap<String, List<MediaItem>> mediaHashMap;

    @Override
    public void loadNextPage() {
        // Needs a token saved by an earlier loadAlbums call. Before that first call, accessToken
        // is null and this returns.
        if (!hasNext || TextUtils.isEmpty(nextPageToken) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        loadAlbums(accessToken);
    }

    @Override
    public void reload() {
        // Repeats loadAlbums with the stored token. If no token has been stored yet, loadAlbums
        // returns at once.
        loadAlbums(accessToken);
    }

    @Override
    public void loadAlbums(final String token) {
        if (TextUtils.isEmpty(token) || callBack == null) {
            return;
        }
        // Stored before the user lookup, so loadNextPage and reload can repeat the call later.
        accessToken = token;
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onLoaded(OldUser user) {
                currentUser = user;
                // The callback may have been cleared while the user was being fetched, so it is
                // checked again here and in each network callback.
                if (null == callBack) {
                    return;
                }
                callBack.onStartLoadAlbums();

                GetFacebookAlbumsRequest request = new GetFacebookAlbumsRequest();
                request.setAccessToken(token);
                request.setToken(user.getToken());
                // The first request has no page token. Later requests continue from the token
                // saved by the last successful response.
                if (!TextUtils.isEmpty(nextPageToken)) {
                    request.setNextPageToken(nextPageToken);
                }
                ApiEndpointClient.getApiService().getFacebookAlbums(request)
                        .enqueue(new Callback<HttpResponse<GetFacebookAlbumsResponse>>() {
                            @Override
                            public void onResponse(Call<HttpResponse<GetFacebookAlbumsResponse>> call, Response<HttpResponse<GetFacebookAlbumsResponse>> response) {
                                if (null == callBack) {
                                    return;
                                }

                                if (HttpRequestUtil.isSuccess(response)) {
                                    GetFacebookAlbumsResponse data = response.body().getData();
                                    // An empty page token keeps the old one, so hasNext is what
                                    // tells loadNextPage to stop.
                                    if (!TextUtils.isEmpty(data.getNextPageToken())) {
                                        nextPageToken = data.getNextPageToken();
                                    }
                                    hasNext = data.isHasNext();
                                    // Replaced, not merged, so media lookups only cover albums
                                    // from the latest response.
                                    mediaHashMap = data.getMediaHashMap();
                                    List<Album> albums = data.getAlbums();
                                    callBack.onAlbumsLoaded(albums);
                                } else {
                                    callBack.onLoadAlbumsFailed();
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResponse<GetFacebookAlbumsResponse>> call, Throwable t) {
                                if (null == callBack) {
                                    return;
                                }
                                callBack.onLoadAlbumsFailed();
                            }
                        });
            }
        });
    }

    @Override
    public void loadAlbumMedia(Album album) {
        if (callBack == null) {
            return;
        }
        callBack.onStartLoadMedia();
        // onStartLoadMedia is always sent first, then exactly one of onMediaLoaded or
        // onLoadMediaFailed. An empty id, no map yet, or an empty map each lead to failure.
        if (TextUtils.isEmpty(album.getId()) || mediaHashMap == null || mediaHashMap.size() <= 0){
            callBack.onLoadMediaFailed();
            return;
        }
        // An id that is not in the map gives null and ends in onLoadMediaFailed.
        List<MediaItem> list = mediaHashMap.get(album.getId());
        if (list != null) {
            callBack.onMediaLoaded(list, album.getId());
        } else {
            callBack.onLoadMediaFailed();
        }
    }

    @Override
    public void setCallBack(PhotoLoaderCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void loadMedia(OldUser oldUser) {

    }
}
