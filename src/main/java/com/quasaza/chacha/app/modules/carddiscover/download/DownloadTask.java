/*
 * Runs one HTTP download into a file and reports the outcome to a listener. start enqueues a
 * request through the shared DownloadUtil client. The response callback streams the body to disk
 * on the OkHttp thread and calls onSuccess directly, while failures and timeouts are posted as
 * messages to this Handler and delivered in handleMessage. The volatile flags are shared between
 * the caller's thread and the callback thread: isDownloading blocks a second start, and cancel or
 * pause stop the copy loop between chunks.
 */
package com.quasaza.chacha.app.modules.carddiscover.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 下载任务单元
 */
@NBSInstrumented
public class DownloadTask extends Handler {
    private static final String TAG = DownloadTask.class.getSimpleName();
    private static final int MSG_FINISH = 2;
    private static final int MSG_FAILED = 5;
    private static final int MSG_TIME_OUT = 6;
    /**
     * Checked once per 2048-byte chunk in the copy loop; set by pause and cancel, and cleared by
     * resetStutus.
     */
    private volatile boolean pause;
    private volatile boolean cancel;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private FilePoint mPoint;
    private volatile boolean isDownloading = false;
    private DownloadListner mListner;
    private DownloadUtil mDownLoadUtil;
    private int timeOut;

    /**
     * timeOut is handed to DownloadUtil.getInstance and is also used here as a message delay in
     * milliseconds.
     */
    DownloadTask(FilePoint point, int timeOut, DownloadListner mListner) {
        this.mPoint = point;
        this.mListner = mListner;
        this.timeOut = timeOut;
        mDownLoadUtil = DownloadUtil.getInstance(timeOut);
    }

    /**
     * mkdirs returns false when the folder already exists as well as on error. createNewFile then
     * does nothing for an existing path, so an existing folder is returned as is.
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    private void resetStutus() {
        pause = false;
        cancel = false;
        isDownloading = false;
    }

    /**
     * While idle, this drops the listener, so handleMessage ignores any later message. During a
     * transfer it only sets the flag; the copy loop then stops at the next chunk without calling
     * the listener.
     */
    public void cancel() {
        cancel = true;
        if (!isDownloading && mListner != null) {
            resetStutus();
            mListner = null;

        }
    }


    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null listener (none given, or cleared by cancel) drops the message, but the
        // instrumentation exit hook still runs.
        if (mListner == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        switch (msg.what) {
            case MSG_FAILED:
                resetStutus();
                mListner.onFailed("fialed");
                break;
            // Unlike the failure case, a timeout does not reset the flags here; onFailure resets
            // them itself.
            case MSG_TIME_OUT:
                mListner.onTimeout("timeout");
                break;
            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }


    public boolean isDownloading() {
        return isDownloading;
    }

    public void pause() {
        pause = true;
    }

    public synchronized void start() {
        if (TextUtils.isEmpty(mPoint.getUrl())) {
            Log.i("onFailure", "--------");
            // An empty URL fails after timeOut/2 milliseconds, using integer division (e.g. 30
            // gives 15), and leaves the flags untouched.
            sendEmptyMessageDelayed(MSG_FAILED, timeOut/2);
            return;
        }
        Log.e(TAG, "start: " + isDownloading + "\t" + mPoint.getUrl());
        if (isDownloading) {
            return;
        }
        // Set before enqueueing so that a second start during the request returns early;
        // resetStutus clears it again when the transfer ends.
        isDownloading = true;
        try {
            mDownLoadUtil.getAsync(mPoint.getUrl(), new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Only an IOException whose message is exactly "timeout" is reported as a
                    // timeout; any other error counts as a failure.
                    if ("timeout".equals(e.getMessage())) {
                        sendEmptyMessage(MSG_TIME_OUT);
                    } else {
                        sendEmptyMessage(MSG_FAILED);
                    }
                    resetStutus();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    // 储存下载文件的目录
                    try {
                        String savePath = isExistDir(mPoint.getFilePath());
                        is = response.body().byteStream();
                        // The stream is opened before the status check. A non-2xx code throws into
                        // the catch below and is reported as a failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        response.body().contentLength();

                        File file = new File(savePath, mPoint.getFileName());
                        fos = new FileOutputStream(file);
                        // Flags are checked after each read, so a cancel or pause leaves the
                        // partly written file on disk and sends no callback.
                        while ((len = is.read(buf)) != -1) {

                            if (cancel) {
                                resetStutus();
                                return;
                            }

                            if (pause) {
                                resetStutus();
                                return;
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.flush();

                        // Called on the OkHttp callback thread rather than posted to this Handler.
                        mListner.onSuccess(file.getAbsolutePath());
                        resetStutus();
                    } catch (Exception e) {
                        // Any error while writing is reported after timeOut milliseconds. The
                        // flags stay set until handleMessage resets them.
                        sendEmptyMessageDelayed(MSG_FAILED, timeOut);
                    } finally {
                        // Each stream is closed separately, so a failure closing one still lets
                        // the other close.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });
        } catch (IOException e) {
            // Covers an IOException thrown synchronously by getAsync; the failure is posted at
            // once.
            e.printStackTrace();
            Log.i("onFailure", e.getMessage());
            sendEmptyMessage(MSG_FAILED);
            resetStutus();
        }
    }
}
