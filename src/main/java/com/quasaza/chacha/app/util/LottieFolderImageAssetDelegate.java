/*
 * Supplies Lottie image assets from a folder on disk by joining basePath, a separator and the
 * asset's file name, then decoding the file through the instrumented BitmapFactory wrapper. If
 * opening or decoding fails, or the decoder gives null, the caller gets a blank 1x1 ALPHA_8 bitmap
 * instead of null. The stream is closed in the finally block on every path.
 */
package com.quasaza.chacha.app.util;

import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@NBSInstrumented
class LottieFolderImageAssetDelegate implements ImageAssetDelegate {
    /**
     * Must be set before the first fetch; when null, the path starts with the text "null" and the
     * fetch ends with the blank bitmap.
     */
    String basePath;

    @Override
    public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(this.basePath + File.separator + lottieImageAsset.getFileName());
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fall back to an empty 1x1 bitmap when the image can't be decoded
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
        return bitmap;
    }
}
