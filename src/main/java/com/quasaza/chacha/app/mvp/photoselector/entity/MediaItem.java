package com.quasaza.chacha.app.mvp.photoselector.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.util.Objects;

/**
 * One picture or video offered by the photo selector: a local media-store entry (valueOf) or a
 * remote picture (profile, album, Instagram) described by its URIs. Two items are the same when
 * they point at the same content (uri).
 * thumbnailUri and previewUri start as Uri.EMPTY so their callers can test the text without a
 * null check; displayUri stays null until set.
 */
public class MediaItem implements Parcelable {

    public long id;
    public String mimeType;
    public long size;
    /** Video length in milliseconds; 0 for pictures. */
    public long duration;
    /** File path of a local item; null for a remote one. */
    public String path;
    public Uri uri;
    public Uri thumbnailUri = Uri.EMPTY;
    public Uri previewUri = Uri.EMPTY;
    public Uri displayUri;
    public String picToken;

    public MediaItem() {
    }

    /**
     * Reads the current row of a media-store query (id, MIME type, size, duration and file path).
     * The content uri points into the images or the video table, by the MIME type.
     */
    public static MediaItem valueOf(Cursor cursor) {
        MediaItem item = new MediaItem();
        item.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        int durationColumn = cursor.getColumnIndex("duration");
        item.duration = durationColumn < 0 ? 0 : cursor.getLong(durationColumn);
        int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        item.path = dataColumn < 0 ? null : cursor.getString(dataColumn);
        Uri table = item.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : item.isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        item.uri = ContentUris.withAppendedId(table, item.id);
        return item;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * A remote picture's full-size address is its content uri.
     */
    public void setFullsizeUri(Uri fullsizeUri) {
        this.uri = fullsizeUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri == null ? Uri.EMPTY : thumbnailUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPicToken() {
        return picToken;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaItem)) {
            return false;
        }
        return Objects.equals(uri, ((MediaItem) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }

    @Override
    public String toString() {
        return "MediaItem{uri=" + uri + ", mimeType=" + mimeType + "}";
    }

    protected MediaItem(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        size = in.readLong();
        duration = in.readLong();
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        previewUri = in.readParcelable(Uri.class.getClassLoader());
        displayUri = in.readParcelable(Uri.class.getClassLoader());
        picToken = in.readString();
        if (thumbnailUri == null) {
            thumbnailUri = Uri.EMPTY;
        }
        if (previewUri == null) {
            previewUri = Uri.EMPTY;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeParcelable(previewUri, flags);
        dest.writeParcelable(displayUri, flags);
        dest.writeString(picToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
