/*
 * Counts down to the earliest-expiring valid call-coupon ticket that LuckyWheelPresenter picked,
 * writing the remaining time to the wheel pointer on each tick; on finish it shows one fewer
 * ticket and hides the countdown.
 */
package com.quasaza.chacha.app.mvp.lucky;

import android.os.CountDownTimer;

import com.quasaza.chacha.app.util.TimeUtil;

class TicketCountDownTimer extends CountDownTimer {
    final LuckyWheelPresenter presenter;
    final int remainingCount;

    TicketCountDownTimer(LuckyWheelPresenter presenter, long millisInFuture, long countDownInterval, int remainingCount) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
        this.remainingCount = remainingCount;
    }

    @Override
    public void onFinish() {
        presenter.view.updatePointerCount(false, remainingCount - 1);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        presenter.view.setPointerText(TimeUtil.formatDuration(millisUntilFinished, 3));
    }
}
