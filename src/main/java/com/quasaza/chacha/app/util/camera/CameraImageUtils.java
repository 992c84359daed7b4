/*
 * Writes one NV21 camera frame as a full-quality JPEG into a camera folder under IOUtil's storage
 * directory, naming the file after the current time in milliseconds. saveYuvAsJpeg builds the
 * image, creates the folders parent first, writes the file and returns its path.
 */
package com.quasaza.chacha.app.util.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.quasaza.chacha.app.util.IOUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraImageUtils {

    private static void ensureCameraDir() {
        File file = new File(IOUtil.getStorageDir().getPath() + "/Holla/camera/");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    private static void ensureHollaDir() {
        File file = new File(IOUtil.getStorageDir().getPath() + "/Holla/");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    private static File createCameraFile() {
        long currentTime = System.currentTimeMillis();
        File dir1 = new File(IOUtil.getStorageDir().getPath() + "/Holla/camera/");
        return new File(dir1, currentTime + ".jpg");
    }


    /**
     * The path is returned in every case. FileNotFoundException and IOException are printed and
     * not rethrown.
     */
    public static String saveYuvAsJpeg(byte[] data, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        // The order matters: mkdir creates a single level only, so the Holla folder must exist
        // before the camera folder inside it.
        ensureHollaDir();
        ensureCameraDir();
        File file = createCameraFile();
        try {
            OutputStream fos = new FileOutputStream(file);
            try {
                // Compresses the whole width by height rectangle at quality 100. The data must
                // hold an NV21 frame of exactly those dimensions.
                image.compressToJpeg(rect, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.toString();
    }
}
