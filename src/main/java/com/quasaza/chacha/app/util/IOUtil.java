package com.quasaza.chacha.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's storage folders and small file operations. The folders live in the app's own storage
 * (external app storage when mounted, else internal), so no storage permission is needed; a
 * folder is created when first asked for.
 */
public final class IOUtil {

    private static final int BUFFER_SIZE = 8 * 1024;

    private IOUtil() {
    }

    /** The app's files folder on external app storage, or the internal one when there is none. */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return ensure(dir);
    }

    public static File getStorageDir() {
        return getStorageDir(CCApplication.getAppContext());
    }

    public static File getExternalStorageDir() {
        return getStorageDir();
    }

    /** Downloaded models and other fetched files. */
    public static File getDownloadDir() {
        return ensure(new File(getStorageDir(), "download"));
    }

    /** Effect bundles of the beauty filters. */
    public static File getBundleDir() {
        return ensure(new File(getStorageDir(), "bundle"));
    }

    public static File getCacheDir(Context context) {
        return ensure(context.getCacheDir());
    }

    public static File getCacheDirectory() {
        return getCacheDir(CCApplication.getAppContext());
    }

    public static File getVideoCacheDir(Context context) {
        return ensure(new File(getCacheDir(context), "video"));
    }

    public static File getMusicCacheDir(Context context) {
        return ensure(new File(getCacheDir(context), "music"));
    }

    private static File ensure(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes the file, or the folder with everything in it. Returns whether nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        return deleteFile(new File(path));
    }

    /**
     * Copies the stream to the end; neither stream is closed. Returns the number of bytes copied.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }
}
