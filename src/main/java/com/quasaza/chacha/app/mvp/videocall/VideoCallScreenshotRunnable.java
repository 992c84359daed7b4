/*
 * Sends one screenshot request to the video call view, carrying the second, room id and target uid
 * given at construction.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class VideoCallScreenshotRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private VideoCallContract.View mView;
    private int screenshotSecond;
    private String roomId;
    private long targetUid;
    public VideoCallScreenshotRunnable(int screenshotSecond, String roomId, long targetUid, VideoCallContract.View view) {
        this.screenshotSecond = screenshotSecond;
        this.roomId = roomId;
        this.targetUid = targetUid;
        mView = view;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null view skips the capture, but sufRunMethod is still called first, so the
        // instrumentation pre and post calls stay paired on both return paths.
        if (null == mView) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // roomId is passed into the view's msgId parameter.
        mView.captureScreenshot(screenshotSecond, roomId, targetUid);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
