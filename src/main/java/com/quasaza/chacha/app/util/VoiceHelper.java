package com.quasaza.chacha.app.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the sound (music) files of filters and effects into the local cache. A file is
 * written under a temporary name and renamed when complete, so a file that exists is whole.
 * Listeners are called on the main thread. {@link #release()} cancels the downloads still running,
 * for a screen that no longer needs them.
 */
public class VoiceHelper {
    private static final Logger logger = LoggerFactory.getLogger(VoiceHelper.class);

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<Call> pendingCalls = ConcurrentHashMap.newKeySet();

    public interface VoiceDownloadListener {
        void onDownloadSuccess();

        void onDownloadFailed();
    }

    public static void download(String url, File file, VoiceDownloadListener listener) {
        Call call;
        try {
            call = PictureHelper.getHttpClient().newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            logger.warn("bad voice url:{}", url);
            postResult(listener, false);
            return;
        }
        pendingCalls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                pendingCalls.remove(call);
                logger.debug("voice download failed:{}", url, e);
                postResult(listener, false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                pendingCalls.remove(call);
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    postResult(listener, false);
                    return;
                }
                File temp = new File(file.getPath() + ".tmp");
                try (BufferedSink sink = Okio.buffer(Okio.sink(temp))) {
                    sink.writeAll(response.body().source());
                } catch (IOException e) {
                    temp.delete();
                    postResult(listener, false);
                    return;
                } finally {
                    response.close();
                }
                boolean saved = temp.renameTo(file);
                if (!saved) {
                    temp.delete();
                }
                postResult(listener, saved);
            }
        });
    }

    private static void postResult(VoiceDownloadListener listener, boolean success) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (success) {
                listener.onDownloadSuccess();
            } else {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * Cancels the downloads not finished yet; their listeners get onDownloadFailed.
     */
    public void release() {
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
    }
}
