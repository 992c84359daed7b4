/*
 * Runs one screenshot request against the video-answer view with values fixed at construction.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

public class VideoAnswerScreenshotRunnable implements Runnable {
    private VideoAnswerContract.View mView;

    private int screenshotSecond;

    private String roomId;

    private long targetUid;

    public VideoAnswerScreenshotRunnable(int screenshotSecond, String roomId, long targetUid, VideoAnswerContract.View view) {
        this.screenshotSecond = screenshotSecond;
        this.roomId = roomId;
        this.targetUid = targetUid;
        this.mView = view;
    }

    @Override
    public void run() {
        // Returns without doing anything if the runnable was built with a null view.
        if (mView == null) {
            return;
        }
        // Passes screenshotSecond, roomId and targetUid, in that order.
        mView.captureScreenshot(screenshotSecond, roomId, targetUid);
    }
}
