package com.quasaza.chacha.app.mvp.photoselector.entity;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quasaza.chacha.app.mvp.photoselector.helper.ContentProviderHelper;

/**
 * A group of pictures the selector offers: a local media-store bucket (or the "all media" album)
 * or a remote album. The cover is the newest picture, as a local path or a uri.
 */
public class Album {
    /**
     * Id of the album that holds every local picture; an empty id marks media of no album.
     */
    public static final String ALBUM_ID_ALL = "-1";

    private String id = "";
    private String name;
    private String coverPath;
    private Uri coverUri;
    private long count;

    public Album() {
    }

    public Album(String id, String name, String coverPath, long count) {
        this.id = id;
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    public static Album createDefault() {
        return new Album(ALBUM_ID_ALL, "", null, 0);
    }

    /**
     * Reads a row of ContentProviderHelper.queryAlbums.
     */
    public static Album valueOf(Cursor cursor) {
        Album album = new Album(cursor.getString(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_BUCKET_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_BUCKET_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_COVER_PATH)),
                cursor.getLong(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_COUNT)));
        String coverUri = cursor.getString(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_COVER_URI));
        if (!TextUtils.isEmpty(coverUri)) {
            album.coverUri = Uri.parse(coverUri);
        }
        return album;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    /**
     * The local cover path, or the cover uri's text when the album has no local file.
     */
    public String getCoverPath() {
        if (!TextUtils.isEmpty(coverPath)) return coverPath;
        return coverUri != null ? coverUri.toString() : null;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(Uri coverUri) {
        this.coverUri = coverUri;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
