package com.quasaza.chacha.app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for images picked in the chat: resolve a picked path, make a fresh image file in
 * the app's Pictures directory and copy one file into another. Failures return null.
 */
public class FileUtil {
    private static final Logger logger = LoggerFactory.getLogger(FileUtil.class);

    /**
     * A content uri is copied to a local file first; anything else is taken as a file path.
     */
    public static File getFile(Context context, String path) {
        if (path == null) return null;
        if (path.startsWith("content://")) {
            return FileConvertUtil.getFileFromUri(Uri.parse(path), context);
        }
        return new File(path);
    }

    public static File createImageFile(Context context) {
        try {
            return File.createTempFile("chat_image_", ".jpeg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            logger.error("createImageFile", e);
            return null;
        }
    }

    /**
     * Returns the destination once all bytes are written, or null when either file is missing or
     * the copy fails.
     */
    public static File copyFile(File source, File destination) {
        if (source == null || destination == null || !source.exists()) return null;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return destination;
        } catch (IOException e) {
            logger.error("copyFile", e);
            return null;
        }
    }
}
