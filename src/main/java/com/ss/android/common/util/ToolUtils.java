/*
 * Asks the platform media scanner to index one file as an image: the client connects on
 * construction, requests the scan once connected, and disconnects when the scan reports
 * completion.
 */
package com.ss.android.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ToolUtils {

    private ToolUtils() {

    }

    public static class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private String filePath;
        private MediaScannerConnection scannerConnection;

        public MyMediaScannerConnectionClient(Context context, String filePath) {
            this.filePath = filePath;
            this.scannerConnection = new MediaScannerConnection(context, this);
            // Connecting is asynchronous, so the scan starts only from onMediaScannerConnected,
            // not here.
            this.scannerConnection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            try {
                scannerConnection.scanFile(filePath, "image/*");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            if (scannerConnection != null) {
                if (scannerConnection.isConnected()) {
                    scannerConnection.disconnect();
                }
                // Clearing the field makes any later completion callback do nothing.
                scannerConnection = null;
            }
        }
    }

}
