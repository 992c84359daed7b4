/*
 * Declares a loader of device albums and the media items in one album, which reports load start
 * and results through a registered callback instead of return values.
 */
package com.quasaza.chacha.app.mvp.photoselector.Loader;

import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;

import java.util.List;

public interface PhotoLoader {

    void loadMore();


    interface PhotoLoaderCallBack {

        void onAlbumsLoaded(List<Album> albums);

        void onMediaItemsLoaded(List<MediaItem> items,String albumId);

        void onAlbumsLoadStart();

        void onMediaLoadStart();
    }

    void setCallBack(PhotoLoaderCallBack callBack);

    void loadAlbums();

    void loadMediaItems(Album album);
}
