/*
 * Turns an image Uri into a java.io.File. A file Uri is decoded and looked up by path in the
 * MediaStore images table. A content Uri is copied into a new temporary JPEG on API 29 and
 * resolved through the DATA column on other versions. The result is null when the context is null,
 * no path is found, or the copy fails.
 */
package com.quasaza.chacha.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.quasaza.chacha.app.CCApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileConvertUtil {

    /**
     * Closes the streams after the copy and again in finally, so they are also closed when the
     * copy throws. Close errors in finally are printed, not rethrown, so an IOException from the
     * copy still reaches the caller.
     */
    private static void copyUriToFile(
            Uri uri, File file) throws IOException {
        InputStream inputStream =null;
        FileOutputStream fileOutputStream = null;
        try {
             inputStream =CCApplication.getInstance().getContentResolver().openInputStream(uri);
             fileOutputStream = new FileOutputStream(file);
            IOUtil.copy(inputStream, fileOutputStream);
            inputStream.close();
            fileOutputStream.close();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static File getFileFromUri(Uri uri, Context context) {
        File file = null;
        String imagePath;
        if (context == null)
            return null;
        if ("file".equals(uri.getScheme())) {
            // Decoding turns escapes such as "%20" back into the characters the DATA column
            // stores.
            imagePath = uri.getEncodedPath();
            if (imagePath != null) {
                imagePath = Uri.decode(imagePath);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // Looks up the images row whose DATA equals the path. The loop leaves the last
                // matching row's path in imagePath; when no row matches, the decoded path is kept.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA
                        },
                        buff.toString(),
                        new String[]{imagePath},
                        null);
                int dataIdx = 0;

                int imageId = 0;
                cur.moveToFirst();

                while (!cur.isAfterLast()) {
                    imageId = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    imagePath = cur.getString(dataIdx);
                    cur.moveToNext();
                }
                cur.close();
                if (imageId != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + imageId);
                    System.out.println("temp uri is :" + uri_temp);
                }
            }

            if (imagePath != null) {
                file = new File(imagePath);
            }
        } else if ("content".equals(uri.getScheme())) {
            // Only API 29 exactly takes the copy route. The caller owns the copy, named file_byte_
            // plus a random part with a ".jpeg" suffix, and any IOException gives null.
            if (Build.VERSION.SDK_INT==Build.VERSION_CODES.Q){
                File externalFilesDir = CCApplication.getInstance()
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                   // If getExternalFilesDir returns null, createTempFile falls back to the default
                   // temp directory.
                   File imageFile = File.createTempFile("file_byte_",".jpeg",externalFilesDir);
                    copyUriToFile(uri,imageFile);
                    return imageFile;
                } catch (IOException e) {
                    return null;
                }
            }
            // Uses the first row's DATA column. A null cursor or an empty result gives no file,
            // and a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                } else {
                    imagePath = null;
                }
                cursor.close();
            } else {
                imagePath = null;
            }

            // A File is built from the path without checking that it exists or can be read.
            if (imagePath != null) {
                file = new File(imagePath);
            }
        }
        return file;
    }
}
