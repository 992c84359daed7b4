package com.quasaza.chacha.app.mvp.photoselector.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.quasaza.chacha.app.mvp.photoselector.helper.ContentProviderHelper;
import com.quasaza.chacha.app.mvp.photoselector.helper.MimeType;

import java.util.Objects;

/**
 * One picture (or video) the picker shows or the profile keeps. uri is the full-size picture,
 * thumbnailUri a smaller copy for grids, displayUri/previewUri optional ones a screen may prefer,
 * path the local file when the item comes from the device, and picToken the server's token of an
 * uploaded picture. Two items are equal when these all match.
 */
public class MediaItem implements Parcelable {

    public long id;
    public String mimeType;
    public Uri uri;
    public Uri thumbnailUri;
    public Uri displayUri;
    public Uri previewUri;
    public String path;
    public long size;
    public long duration;
    public String picToken;

    public MediaItem() {
    }

    /**
     * Reads the row a ContentProviderHelper media query is on.
     */
    public static MediaItem valueOf(Cursor cursor) {
        MediaItem item = new MediaItem();
        item.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
        item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
        item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
        int durationIndex = cursor.getColumnIndex(ContentProviderHelper.COLUMN_DURATION);
        item.duration = durationIndex >= 0 ? cursor.getLong(durationIndex) : 0;
        int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        item.path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
        Uri contentUri = item.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        item.uri = ContentUris.withAppendedId(contentUri, item.id);
        return item;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    public long getId() {
        return id;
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

    /** The full-size picture is the item's uri. */
    public void setFullsizeUri(Uri fullsizeUri) {
        this.uri = fullsizeUri;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    /**
     * The local file path; an item with none (a cropped or remote picture) answers its uri, so an
     * image engine can still load it.
     */
    public String getPath() {
        if (path != null) {
            return path;
        }
        return uri != null ? uri.toString() : null;
    }

    public String getPicToken() {
        return picToken;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) o;
        return id == other.id
                && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(uri, other.uri)
                && Objects.equals(thumbnailUri, other.thumbnailUri)
                && Objects.equals(picToken, other.picToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, mimeType, uri, thumbnailUri, picToken);
    }

    @Override
    public String toString() {
        return "MediaItem{" +
                "id=" + id +
                ", mimeType='" + mimeType + '\'' +
                ", uri=" + uri +
                ", thumbnailUri=" + thumbnailUri +
                ", picToken='" + picToken + '\'' +
                '}';
    }

    protected MediaItem(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        displayUri = in.readParcelable(Uri.class.getClassLoader());
        previewUri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        size = in.readLong();
        duration = in.readLong();
        picToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeParcelable(displayUri, flags);
        dest.writeParcelable(previewUri, flags);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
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
