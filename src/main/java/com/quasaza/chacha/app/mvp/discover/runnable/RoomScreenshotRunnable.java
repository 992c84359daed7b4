/*
 * Copies the pending match's channel name and the first matched user's uid at construction. When
 * run, it hands them with the seconds value to the view's showCountdownTip. Because of this
 * snapshot, later edits to the match are not seen by the view.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RoomScreenshotRunnable implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(RoomScreenshotRunnable.class);
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private DiscoverContract.View mView;
    private DiscoverContract.Presenter mPresenter;
    private int screenshotSecond;
    private String roomId;
    private long targetUid;

    public RoomScreenshotRunnable(int screenshotSecond, OldMatch pendingMatch,
                                  DiscoverContract.Presenter presenter, DiscoverContract.View view) {
        this.screenshotSecond = screenshotSecond;
        mPresenter = presenter;
        mView = view;
        // A null pendingMatch leaves roomId null and targetUid at its default 0.
        if (pendingMatch != null){
            roomId = pendingMatch.getChannelName();
            // The first match user is looked up twice; if there is none, targetUid keeps 0.
            if (pendingMatch.getMatchRoom().getFirstMatchUserWrapper() != null) {
                // Reads getUid, whereas RoomRemoteScreenshotRunnable reads getSafetyUid.
                targetUid = pendingMatch.getMatchRoom().getFirstMatchUserWrapper().getUid();
            }
            logger.debug("roomScreenshotSecond :{}, room:{}", screenshotSecond, roomId);
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A missing view still ends with sufRunMethod, so the instrumentation hooks stay paired on
        // the early return.
        if (mView == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        mView.showCountdownTip(screenshotSecond, roomId, targetUid);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
