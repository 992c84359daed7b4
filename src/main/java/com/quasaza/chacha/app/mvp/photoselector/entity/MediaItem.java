package com.quasaza.chacha.app.mvp.photoselector.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * One picture or video offered by the photo selector: a local media-store row (id, path, uri) or
 * a remote album photo (thumbnail and full-size uris). Two items are equal when they point at the
 * same media: same id, mime type, uri and path.
 */
public class MediaItem implements Parcelable {

    public long id;
    public String mimeType;
    public Uri uri;
    public String path;
    public long size;
    public long duration;
    public Uri thumbnailUri = Uri.EMPTY;
    public Uri fullsizeUri = Uri.EMPTY;
    /**
     * Token of a picture already on the server (profile pictures); null for a picked file.
     */
    private String picToken;

    public MediaItem() {
    }

    private MediaItem(long id, String mimeType, String path, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
        Uri contentUri;
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    protected MediaItem(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        size = in.readLong();
        duration = in.readLong();
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        fullsizeUri = in.readParcelable(Uri.class.getClassLoader());
        picToken = in.readString();
    }

    /**
     * Reads the row the cursor is on; the cursor must carry the media store's _id, mime_type,
     * _data, _size and duration columns.
     */
    public static MediaItem valueOf(Cursor cursor) {
        int durationIndex = cursor.getColumnIndex("duration");
        return new MediaItem(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                durationIndex >= 0 ? cursor.getLong(durationIndex) : 0);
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

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public Uri getFullsizeUri() {
        return fullsizeUri;
    }

    public void setFullsizeUri(Uri fullsizeUri) {
        this.fullsizeUri = fullsizeUri;
    }

    public String getPicToken() {
        return picToken;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeParcelable(fullsizeUri, flags);
        dest.writeString(picToken);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) obj;
        return id == other.id && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(uri, other.uri) && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, mimeType, uri, path);
    }
}
