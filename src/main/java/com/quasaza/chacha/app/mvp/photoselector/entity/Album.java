package com.quasaza.chacha.app.mvp.photoselector.entity;

import android.database.Cursor;
import android.net.Uri;

import com.quasaza.chacha.app.mvp.photoselector.helper.ContentProviderHelper;

/**
 * One album of the picker: a device folder (bucket) or a remote album. The default album, id
 * ALBUM_ID_ALL, stands for every picture on the device.
 */
public class Album {

    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "All";

    private String id;
    private Uri coverUri;
    private String name;
    private long count;

    public Album() {
    }

    public Album(String id, Uri coverUri, String name, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.name = name;
        this.count = count;
    }

    public static Album createDefault() {
        return new Album(ALBUM_ID_ALL, null, ALBUM_NAME_ALL, 0);
    }

    /**
     * Reads the row a ContentProviderHelper album query is on.
     */
    public static Album valueOf(Cursor cursor) {
        String cover = cursor.getString(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_COVER_URI));
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_BUCKET_ID)),
                cover != null ? Uri.parse(cover) : null,
                cursor.getString(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_BUCKET_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(ContentProviderHelper.COLUMN_COUNT)));
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** A remote album's name is its title. */
    public void setTitle(String title) {
        this.name = title;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(Uri coverUri) {
        this.coverUri = coverUri;
    }

    /** The cover as the string an image engine loads; null when the album has none. */
    public String getCoverPath() {
        return coverUri != null ? coverUri.toString() : null;
    }

    @Override
    public String toString() {
        return "Album{id='" + id + "', name='" + name + "', count=" + count + '}';
    }
}
