/*
 * Loads albums and media items from the device's content provider on background AsyncTasks and
 * reports the start and the results to a single callback on the main thread. Each load cancels the
 * previous task of the same kind before it starts a new one. Both kinds run on AsyncTask's serial
 * executor, so album and media queries run one at a time in submission order. The query helpers
 * fill linked lists row by row from cursors, and loadMore only logs.
 */
package com.quasaza.chacha.app.mvp.photoselector.Loader.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.core.os.CancellationSignal;

import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.ContentProviderHelper;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalPhotoLoader implements PhotoLoader {

    private static final Logger LOGGER = LoggerFactory.getLogger(LocalPhotoLoader.class);

    /**
     * May be null. Every callback call checks it, so a load started without a callback still runs
     * but reports nothing. The tasks read this field when they fire, so a later setCallBack also
     * receives results from loads already running.
     */
    PhotoLoaderCallBack callBack;

    /**
     * Handle to the latest album load, kept so the next loadAlbums can cancel it.
     */
    private AsyncTask<Void, Void, List<Album>> albumsTask;

    private AsyncTask<Void, Void, List<MediaItem>> mediaTask;

    private Context context;

    public LocalPhotoLoader(Context context) {
        this.context = context;
    }

    /**
     * Runs synchronously on the calling thread, which is the task's background thread here.
     * Try-with-resources closes the cursor even if Album.valueOf throws, and it skips closing when
     * the cursor is null. A null cursor yields an empty list. This method keeps no reference to
     * the signal, so cancelling the task does not reach the query through it.
     */
    final List<Album> queryAlbums() {
        CancellationSignal signal = new CancellationSignal();
        LinkedList<Album> filesDatas = new LinkedList<Album>();
        try (Cursor cursor = ContentProviderHelper.queryAlbums(context, signal, true)) {
            while (cursor != null && cursor.moveToNext()) {
                filesDatas.add(Album.valueOf(cursor));
            }
        }
        return filesDatas;
    }

    /**
     * Works like queryAlbums, restricted by ContentProviderHelper to the given album.
     */
    final List<MediaItem> queryMediaItems(Album album) {
        CancellationSignal signal = new CancellationSignal();
        LinkedList<MediaItem> items = new LinkedList<MediaItem>();
        try (Cursor cursor = ContentProviderHelper.queryMediaItems(context, signal, album)) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(MediaItem.valueOf(cursor));
            }
        }
        return items;
    }

    @Override
    public void loadMore() {
        // Only logs; no paging is done.
        LOGGER.debug("tryLoadMore ...");
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadAlbums() {
        // Cancelling with interrupt keeps an older album load from delivering stale results,
        // because a cancelled AsyncTask calls onCancelled instead of onPostExecute. A task that
        // has already passed its isCancelled check still finishes its query.
        if (albumsTask != null) {
            albumsTask.cancel(true);
        }
        albumsTask = new AsyncTask<Void, Void, List<Album>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            protected void onPreExecute() {
                if (callBack != null) {
                    callBack.onAlbumsLoadStart();
                }
            }

            @Override
            protected List<Album> doInBackground(Void... voids) {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Cancellation is checked once, before the query. The null return only happens for
                // a cancelled task, and such a task never reaches onPostExecute.
                if (!isCancelled()) {
                    List<Album> albums = queryAlbums();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return albums;
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
                return null;
            }

            @Override
            protected void onPostExecute(List<Album> albums) {
                if (callBack != null) {
                    callBack.onAlbumsLoaded(albums);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public void setCallBack(PhotoLoaderCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadMediaItems(Album album) {
        // Same cancel-then-replace rule as loadAlbums, tracked separately, so an album load and a
        // media load do not cancel each other.
        if (mediaTask != null) {
            mediaTask.cancel(true);
        }
        mediaTask = new AsyncTask<Void, Void, List<MediaItem>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            protected void onPreExecute() {
                if (callBack != null) {
                    callBack.onMediaLoadStart();
                }
            }

            @Override
            protected List<MediaItem> doInBackground(Void... voids) {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (!isCancelled()) {
                    // album is captured from the method argument, so each task queries the album
                    // it was started for.
                    List<MediaItem> mediaItems = queryMediaItems(album);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return mediaItems;
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
                return null;
            }

            @Override
            protected void onPostExecute(List<MediaItem> mediaItems) {
                if (callBack != null) {
                    // The album id argument is always null here, so the receiver cannot learn the
                    // album from it.
                    callBack.onMediaItemsLoaded(mediaItems, null);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
