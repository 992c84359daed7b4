/*
 * Takes a snapshot of a pending match at construction and replays it to the view when run. The
 * constructor copies the channel name and the first matched user's safety uid. run passes them,
 * with the seconds value, to showCallTimer. Because the values are copied up front, later changes
 * to the OldMatch do not reach the view.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RoomRemoteScreenshotRunnable implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(RoomRemoteScreenshotRunnable.class);
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private DiscoverContract.View mView;
    private DiscoverContract.Presenter mPresenter;
    private int screenshotSecond;
    private String roomId;
    private long targetUid;

    public RoomRemoteScreenshotRunnable(int screenshotSecond, OldMatch pendingMatch,
                                        DiscoverContract.Presenter presenter, DiscoverContract.View view) {
        this.screenshotSecond = screenshotSecond;
        mPresenter = presenter;
        mView = view;
        // With a null pendingMatch, roomId stays null and targetUid stays 0, and those defaults
        // are what run passes on.
        if (pendingMatch != null){
            roomId = pendingMatch.getChannelName();
            // remote safety uid
            OtherUserWrapper afdMatchUser = pendingMatch.getMatchRoom().getFirstMatchUserWrapper();
            // With no first user, targetUid is 0; otherwise it is the safety uid, whereas
            // RoomScreenshotRunnable reads the plain uid.
            targetUid = (afdMatchUser == null)?0:afdMatchUser.getSafetyUid();
            logger.debug("roomScreenshotSecond :{}, room:{}", screenshotSecond, roomId);
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null view skips showCallTimer, but the post hook still runs before the return so the
        // pre and post calls stay paired.
        if (mView == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        mView.showCallTimer(screenshotSecond, roomId, targetUid);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
