package com.quasaza.chacha.app.mvp.photoselector.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import com.quasaza.chacha.app.mvp.photoselector.SelectionConfig;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries of the device's media store for the picker: the albums (one per folder, with its cover
 * and count) and the media of one album, newest first. Only the kinds SelectionConfig allows are
 * read: images, videos or both.
 */
public final class ContentProviderHelper {

    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_NAME = "bucket_display_name";
    public static final String COLUMN_COVER_URI = "cover_uri";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_DURATION = "duration";

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    private static final String[] MEDIA_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA,
            COLUMN_DURATION,
    };

    private static final String[] ALBUM_SOURCE_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_NAME,
    };

    private ContentProviderHelper() {
    }

    /**
     * One row per folder holding allowed media, in the order of each folder's newest item, with
     * columns bucket_id, bucket_display_name, cover_uri and count. With includeAll the first row is
     * the default album (every item, covered by the newest one). Null when the store can't be read.
     */
    public static Cursor queryAlbums(Context context, CancellationSignal signal, boolean includeAll) {
        Cursor source = query(context.getContentResolver(), ALBUM_SOURCE_PROJECTION,
                mediaTypeSelection(), null, signal);
        if (source == null) {
            return null;
        }
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        int total = 0;
        String allCover = null;
        try {
            int idIndex = source.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            int mimeIndex = source.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE);
            int bucketIdIndex = source.getColumnIndexOrThrow(COLUMN_BUCKET_ID);
            int bucketNameIndex = source.getColumnIndexOrThrow(COLUMN_BUCKET_NAME);
            while (source.moveToNext()) {
                String cover = contentUri(source.getLong(idIndex), source.getString(mimeIndex)).toString();
                if (allCover == null) {
                    allCover = cover;
                }
                total++;
                String bucketId = source.getString(bucketIdIndex);
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    buckets.put(bucketId, new Object[]{bucketId, source.getString(bucketNameIndex), cover, 1L});
                } else {
                    row[3] = (Long) row[3] + 1;
                }
            }
        } finally {
            source.close();
        }
        MatrixCursor albums = new MatrixCursor(new String[]{
                COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME, COLUMN_COVER_URI, COLUMN_COUNT});
        if (includeAll) {
            albums.addRow(new Object[]{Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, (long) total});
        }
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }

    /**
     * The allowed media of the album (all of them for the default album), newest first, with the
     * columns MediaItem.valueOf reads. Null when the store can't be read.
     */
    public static Cursor queryMediaItems(Context context, CancellationSignal signal, Album album) {
        String selection = mediaTypeSelection();
        String[] args = null;
        if (album != null && !album.isAll()) {
            selection = selection + " AND " + COLUMN_BUCKET_ID + "=?";
            args = new String[]{album.getId()};
        }
        return query(context.getContentResolver(), MEDIA_PROJECTION, selection, args, signal);
    }

    private static Cursor query(ContentResolver resolver, String[] projection, String selection,
                                String[] args, CancellationSignal signal) {
        try {
            return ContentResolverCompat.query(resolver, QUERY_URI, projection, selection, args,
                    ORDER_BY, signal);
        } catch (SecurityException | IllegalArgumentException e) {
            // no read permission, or a store without one of the columns
            return null;
        }
    }

    private static String mediaTypeSelection() {
        SelectionConfig config = SelectionConfig.getInstance();
        List<String> types = new ArrayList<>();
        if (!config.isVideoOnly()) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (!config.isImageOnly()) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + String.join(",", types)
                + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
    }

    private static Uri contentUri(long id, String mimeType) {
        Uri base = MimeType.isVideo(mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(base, id);
    }
}
