/*
 * Session callback that updates the back-card view's countdown text and ring on each tick. When
 * the session ends, it re-evaluates the lock state.
 */
package com.quasaza.chacha.app.widget.swipecard;

import com.quasaza.chacha.app.helper.CountDownSession;
import com.github.lzyzsd.circleprogress.DonutProgress;

class BackLockCountDownCallback implements CountDownSession.Callback
{

    BackWithProgressView view;

    @Override
    public void onFinished()
    {
        // updateBackState checks the time since lastBackTime again. Once ten minutes have passed,
        // it shows the card unlocked and hides the ring.
        view.updateBackState(view.lastBackTime, view.isBackAllowed());
    }

    @Override
    public void onTick(long millisRemaining)
    {
        // Example: 150000 ms prints as 02:30 with the mm:ss format.
        view.mTvCountDown.setText(view.timeFormat.format(millisRemaining));
        // The ring fills as millisRemaining falls. Example: 150000 of 600000 ms gives 0.75 of max.
        float progress = 1.0F - (float)millisRemaining / 6E+005F;
        DonutProgress donutprogress = view.mDpTimeProgress;
        donutprogress.setProgress(progress * (float)donutprogress.getMax());
    }
}
