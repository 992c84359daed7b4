package com.quasaza.chacha.app.mvp.photoselector.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import com.quasaza.chacha.app.mvp.photoselector.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Media-store queries of the local photo loader: the albums (buckets) that hold pictures, and the
 * pictures of one album, newest first. Values are passed as selection arguments.
 */
public class ContentProviderHelper {
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_NAME = "bucket_display_name";
    public static final String COLUMN_COVER_PATH = "cover_path";
    public static final String COLUMN_COVER_URI = "cover_uri";
    public static final String COLUMN_COUNT = "count";

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String IMAGE_SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
            + MediaStore.MediaColumns.SIZE + ">0";
    private static final String ORDER = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    private ContentProviderHelper() {
    }

    /**
     * One row per bucket holding pictures, newest picture as cover. With withAll the first row is
     * the album of all pictures (Album.ALBUM_ID_ALL).
     */
    public static Cursor queryAlbums(Context context, CancellationSignal signal, boolean withAll) {
        MatrixCursor result = new MatrixCursor(new String[]{COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME,
                COLUMN_COVER_PATH, COLUMN_COVER_URI, COLUMN_COUNT});
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                "bucket_id", "bucket_display_name"};
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        Object[] allRow = null;
        try (Cursor cursor = ContentResolverCompat.query(context.getContentResolver(), FILES_URI, projection, IMAGE_SELECTION,
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)}, ORDER, signal)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    String bucketId = cursor.getString(2);
                    String bucketName = cursor.getString(3);
                    String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
                    if (allRow == null) {
                        allRow = new Object[]{Album.ALBUM_ID_ALL, "", path, uri, 0L};
                    }
                    total++;
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        row = new Object[]{bucketId, bucketName, path, uri, 0L};
                        buckets.put(bucketId, row);
                    }
                    row[4] = (Long) row[4] + 1;
                }
            }
        }
        if (withAll && allRow != null) {
            allRow[4] = total;
            result.addRow(allRow);
        }
        for (Object[] row : buckets.values()) {
            result.addRow(row);
        }
        return result;
    }

    /**
     * The pictures of album (all pictures for the all-media album), newest first, with the
     * columns MediaItem.valueOf reads.
     */
    public static Cursor queryMediaItems(Context context, CancellationSignal signal, Album album) {
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        String selection = IMAGE_SELECTION;
        String[] args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        if (album != null && !album.isAll()) {
            selection = selection + " AND bucket_id=?";
            args = new String[]{args[0], album.getId()};
        }
        return ContentResolverCompat.query(context.getContentResolver(), FILES_URI, projection, selection, args, ORDER, signal);
    }
}
