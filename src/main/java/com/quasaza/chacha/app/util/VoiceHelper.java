package com.quasaza.chacha.app.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fetches the audio files that filters and voice items play (filter music is cached under the MD5
 * of its URL by the callers). The download uses the shared client of PictureHelper.
 */
public class VoiceHelper {
    private static final Logger logger = LoggerFactory.getLogger(VoiceHelper.class);

    /**
     * Result of a download, delivered on the main thread, so callers may start playback from it.
     */
    public interface VoiceDownloadListener {
        void onDownloadSuccess();

        void onDownloadFailed();
    }

    /**
     * Downloads url into file. The body is written to a temporary file beside the target and renamed
     * once complete, so a failed download never leaves a partial file under the cache name.
     */
    public static void download(String url, File file, VoiceDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            logger.warn("voice download: bad url {}", url);
            notifyResult(listener, false);
            return;
        }
        PictureHelper.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                logger.debug("voice download failed: {}", url, e);
                notifyResult(listener, false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean success = false;
                if (response.isSuccessful() && response.body() != null) {
                    File temp = new File(file.getPath() + ".tmp");
                    try {
                        BufferedSink sink = Okio.buffer(Okio.sink(temp));
                        try {
                            sink.writeAll(response.body().source());
                        } finally {
                            sink.close();
                        }
                        success = temp.renameTo(file);
                    } catch (IOException e) {
                        logger.debug("voice download write failed: {}", file.getPath(), e);
                    }
                    if (!success) {
                        temp.delete();
                    }
                }
                response.close();
                notifyResult(listener, success);
            }
        });
    }

    private static void notifyResult(VoiceDownloadListener listener, boolean success) {
        if (listener == null) {
            return;
        }
        MainHandlerUtil.runOnUiThread(() -> {
            if (success) {
                listener.onDownloadSuccess();
            } else {
                listener.onDownloadFailed();
            }
        });
    }
}
