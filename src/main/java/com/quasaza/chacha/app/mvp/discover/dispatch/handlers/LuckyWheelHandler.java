/*
 * Pops the lucky wheel on entry to the discover first stage when the fetched lottery state allows
 * it and remote config enables it. handleEvent reports through the handled flag, not its return
 * value.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.app.Activity;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

public class LuckyWheelHandler implements BaseEventHandler {

    DiscoverContract.View view;

    private boolean handled;

    /**
     * Package-private so the fetch callback can set it; cleared after each show.
     */
    boolean shouldShowWheel;

    @Override
    public boolean isPending(BaseEvent event) {
        return handled;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent
                && shouldShowWheel
                && FirebaseRemoteConfigHelper.getInstance().isLuckyWheelEnabled();
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        Activity currentCCActiviy = CCApplication.getInstance().getCurrentActivity();
        // A missing or finishing activity cannot host the wheel, so nothing is shown.
        if (currentCCActiviy != null && !currentCCActiviy.isFinishing()) {
            view.showLuckyWheel(AppConstant.LotterySource.popup);
            // Stores the time under the key the callback reads, so a refetch today yields false.
            SharedPrefUtils.getInstance().putLong("SHOW_LUCKY_WHEEL_TIME", TimeUtil.getCurrentTimeMillis());
            handled = true;
            shouldShowWheel = false;
        } else {
            handled = false;
        }
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }

}
