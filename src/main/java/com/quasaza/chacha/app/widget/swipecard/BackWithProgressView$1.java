package com.quasaza.chacha.app.widget.swipecard;

import com.quasaza.chacha.app.helper.CountDownSession;
import com.github.lzyzsd.circleprogress.DonutProgress;

class BackWithProgressView$1 implements CountDownSession.Callback
{

    BackWithProgressView view;

    @Override
    public void onFinished()
    {
        // Called once the lock has run out, so this call shows the unlocked card.
        view.updateBackState(view.lastBackTime, view.isBackAllowed());
    }

    @Override
    public void onTick(long l)
    {
        view.mTvCountDown.setText(view.timeFormat.format(l));
        // The ring fills as l falls. Example: l = 150000 of 600000 ms gives 0.75 of max.
        float f = 1.0F - (float)l / 6E+005F;
        DonutProgress donutprogress = view.mDpTimeProgress;
        donutprogress.setProgress(f * (float)donutprogress.getMax());
    }
}
