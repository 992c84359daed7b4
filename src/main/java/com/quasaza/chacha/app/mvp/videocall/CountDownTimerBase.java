/*
 * Wraps CountDownTimer so subclasses get ticks and the finish call only while the presenter is
 * still reachable and its view is valid. The presenter is held weakly, so a running timer does not
 * keep it alive. Before each tick reaches a subclass, the remaining time is converted to whole
 * seconds.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public abstract class CountDownTimerBase extends CountDownTimer {

    private boolean finished;

    private WeakReference<VideoCallPresenter> presenterRef;

    public CountDownTimerBase(VideoCallPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenterRef = new WeakReference<>(presenter);

    }

    @Override
    public void onFinish() {
        if (presenterRef == null) {
            return;
        }
        VideoCallPresenter presenter = presenterRef.get();
        if (presenter == null || presenter.isViewInvalid()) {
            return;
        }

        onPresenterFinish(presenter);
        this.finished = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (presenterRef == null) {
            return;
        }
        VideoCallPresenter presenter = presenterRef.get();
        if (presenter == null || presenter.isViewInvalid()) {
            return;
        }

        // Truncates to whole seconds, so 4999 ms remaining reports 4 and anything under 1000 ms
        // reports 0.
        millisUntilFinished = Math.max(0, (int)(millisUntilFinished / 1000));
        onPresenterTick(presenter, millisUntilFinished);
    }

    protected abstract void onPresenterTick(VideoCallPresenter presenter, long millisUntilFinished);

    protected abstract void onPresenterFinish(VideoCallPresenter presenter);
}
