/*
 * Downloads a match video into one shared cache file, optionally decrypts it, and builds a
 * MatchVideoSurfaceView for it on the main thread. prepareVideo records the request id as latest
 * and starts an asynchronous OkHttp download. The response handler writes the file under fileLock
 * only while that id is still latest, then posts createView, which stores the view by id, prepares
 * it and hands it to the listener. reset and releaseView set the latest id to 0, so a download
 * still in flight is dropped. Because every request shares the same file, releasing any view
 * deletes it.
 */
package com.quasaza.chacha.app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.AESUtil;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchVideoSurfaceViewHelper {
    static final Logger logger = LoggerFactory.getLogger(MatchVideoSurfaceViewHelper.class);

    private Context context;

    Handler mainHandler ;
    EventListener listener;

    /**
     * The same file is used for every request, so only one video can be held at a time.
     */
    File videoFile;
    /**
     * Views are keyed by request id; releaseView and pauseView look them up here.
     */
    private LongSparseArray<MatchVideoSurfaceView> views;

    /**
     * Set only by reset in this class; after that, no completed download creates a view from this
     * instance.
     */
    private boolean cancelled;
    /**
     * Volatile because it is written by the public methods and read on OkHttp callback threads.
     */
    volatile long latestRequestId;

    /**
     * Stops two finishing downloads from writing or decrypting the shared file at the same time.
     */
    private final Object fileLock = new Object();

    public MatchVideoSurfaceViewHelper(Context context, EventListener listener) {
        this.context = context;
        this.listener = listener;
        this.videoFile = new File(CCApplication.getInstance().getCacheDir(), "tmpvideo.mp4");
        this.views = new LongSparseArray<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    private void downloadVideo(final String url, final long requestId, final float width, final float height, final String inviteCode) {
        // A new client with 10 s connect and write timeouts and a 30 s read timeout is built for
        // each download.
        OkHttpClient httpClient = createHttpClient();

        Request request = new Request.Builder().url(url).build();

        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.warn("Download mp4 failed {}", e);
                // Failures are reported on the main thread whether or not the request is still the
                // latest.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                logger.debug("onResponse {}", response);

                // A non-2xx status closes the response and reports an error without touching the
                // file.
                if (!response.isSuccessful()) {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                    return;
                }

                synchronized (fileLock) {
                    // A download that is no longer the latest request leaves the shared file alone.
                    if (requestId != latestRequestId) {
                        response.close();
                        return;
                    }
                    try {
                        BufferedSink bufferedSink = Okio.buffer(Okio.sink(videoFile));
                        try {
                            bufferedSink.writeAll(response.body().source());
                        } finally {
                            bufferedSink.close();
                        }
                    } finally {
                        response.close();
                    }

                    // Decrypts the file in place, keyed by the invite code and url; an empty
                    // invite code leaves the download as written.
                    if (!TextUtils.isEmpty(inviteCode)) {
                        AESUtil.decryptFile(videoFile, inviteCode, url);
                    }
                }


                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the most recent request may create a view
                        if (!cancelled && requestId == latestRequestId) {
                            createView(requestId, width, height);
                        }
                    }
                });
            }
        });
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        return OkHttp3Instrumentation.build(builder);
    }

    /**
     * Runs on the main thread, posted from the download callback.
     */
    final void createView(long requestId, float width, float height) {
        MatchVideoSurfaceView surfaceView = new MatchVideoSurfaceView(context, videoFile, width, height, new MatchVideoSurfaceView.EventListener() {
            @Override
            public void onStart() {
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            listener.onPrepared();
                        }
                    });
                }
            }

            @Override
            public void onCompletion() {
                listener.onStopped();
            }

            @Override
            public void onPrepared(MatchVideoSurfaceView view) {
                listener.onViewAdded(view);
            }

            @Override
            public void onHide() {
                listener.onStarted();
            }

            @Override
            public void onReveal() {
                listener.onPaused();
            }

            @Override
            public void onPlayerError(int errorCode) {
                listener.onCompleted();
            }

            @Override
            public void onError(String message) {
                listener.onError();
            }
        });
        // A view already stored under the same id is replaced in the map but not released.
        views.put(requestId, surfaceView);
        surfaceView.prepare();
        listener.onViewReady(surfaceView, requestId);
    }

    /**
     * Views already created are not released here; latestRequestId 0 stops pending downloads from
     * writing the file or creating views.
     */
    public void reset() {
        cancelled = true;
        latestRequestId = 0;
    }

    /**
     * An empty url is ignored and latestRequestId keeps its old value. The id is set before
     * enqueueing, so the download and the later main-thread view check both see the new id.
     */
    public void prepareVideo(String url, long requestId, float width, float height, String inviteCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        latestRequestId = requestId;
        downloadVideo(url, requestId, width, height, inviteCode);
    }

    public void releaseView(long requestId) {
        MatchVideoSurfaceView surfaceView = views.get(requestId);
        if (surfaceView != null) {
           surfaceView.release();
        }

        // Clears the latest id whatever id is released, so a download started for another id is
        // also dropped.
        latestRequestId = 0;
        views.remove(requestId);


        // The shared file is removed even if another view was built from it.
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
    }

    public void pauseView(long requestId) {
        MatchVideoSurfaceView surfaceView = views.get(requestId);
        if (surfaceView != null) {
            surfaceView.start();
        }
    }

    public interface EventListener {
        void onPrepared();

        void onViewAdded(MatchVideoSurfaceView view);

        void onStopped();

        void onCompleted();

        void onPaused();

        void onStarted();

        void onViewReady(MatchVideoSurfaceView view, long requestId);

        void onError();
    }
}
