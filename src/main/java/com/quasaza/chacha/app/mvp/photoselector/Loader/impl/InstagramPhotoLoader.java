/*
 * Loads a user's recent Instagram media page by page through InstagramHelper, passing the page
 * token from the previous response. loadMedia remembers the user so that loadNextPage can ask for
 * the next page for the same user. Albums are not used, and every page is reported with an empty
 * album id.
 */
package com.quasaza.chacha.app.mvp.photoselector.Loader.impl;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetRecentInsMediaResponse;
import com.quasaza.chacha.app.helper.InstagramHelper;
import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;

import java.util.List;

public class InstagramPhotoLoader implements PhotoLoader{
    private PhotoLoaderCallBack callBack;
    private String nextPageToken;
    private boolean hasNext;
    private OldUser currentUser;

    @Override
    public void loadNextPage() {
        if (null == callBack) {
            return;
        }
        // Returns when the last response said there is nothing more or gave no token, and also
        // before any loadMedia call, because nextPageToken starts as null.
        if (!hasNext || TextUtils.isEmpty(nextPageToken)) {
            return;
        }
        if (currentUser != null) {
            loadMedia(currentUser);
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void loadAlbums(String token) {

    }

    @Override
    public void loadAlbumMedia(Album album) {

    }

    @Override
    public void setCallBack(PhotoLoaderCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void loadMedia(OldUser user) {
        if (null == callBack) {
            return;
        }
        callBack.onStartLoadMedia();
        currentUser = user;
        // nextPageToken is null on the first call. Later calls pass the token from the previous
        // response.
        InstagramHelper.getRecentMedia(user, user.getUid(), nextPageToken, new BaseGetObjectCallback<GetRecentInsMediaResponse>() {
            @Override
            public void onFetched( GetRecentInsMediaResponse response) {
                if (callBack == null) {
                    return;
                }

                // Both are overwritten by every response, so an empty token here also stops
                // loadNextPage.
                nextPageToken = response.getNextPageToken();
                hasNext = response.isHasNext();

                List<MediaItem> mediaList = response.getMediaList();
                callBack.onMediaLoaded(mediaList, "");
            }

            @Override
            public void onError(String message) {
                if (callBack == null) {
                    return;
                }
                callBack.onLoadMediaFailed();
            }

        });
    }
}
