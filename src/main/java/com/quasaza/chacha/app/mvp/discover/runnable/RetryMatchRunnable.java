/*
 * Delayed decision task: two flags set before it runs choose onChannelLeft, onMuteChanged(false)
 * or no call at all on the channel listener.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;

public class RetryMatchRunnable extends BasePresenterRunnable {
    /**
     * Both flags start false, so a task run without calling the setters calls
     * onMuteChanged(false).
     */
    boolean mShouldRetry = false;
    boolean mIsMomentoMatch = false;

    public RetryMatchRunnable(DiscoverCommonChannelEventListener signalingListener) {
        super(signalingListener);
    }

    @Override
    public void run() {
        // When the momento flag is true, the retry flag is ignored and no listener call is made.
        if (!mIsMomentoMatch){
            if (mShouldRetry){
                getPresenter().onChannelLeft();
            } else {
                getPresenter().onMuteChanged(false);
            }
        }
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.mShouldRetry = shouldRetry;
    }

    public void setIsMomentoMatch(boolean isMomentoMatch) {
        this.mIsMomentoMatch = isMomentoMatch;
    }
}
