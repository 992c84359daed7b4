/*
 * Tries the backpack new ticket pop on first-stage or stage-one-pop events, using the activity
 * given at construction. handleEvent always returns false; whether the pop appeared is kept in
 * popShown for isPending.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.app.Activity;

import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;

public class StageOnePopHandler implements BaseEventHandler {

    private boolean popShown;
    /**
     * Final, so every attempt uses the construction-time activity, which may be null.
     */
    private final Activity activity;

    public StageOnePopHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return popShown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent || event instanceof StageOnePopEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Reset first, so a failed attempt does not keep the previous call's true.
        popShown = false;
        if (canShowBackpackPop()) {
            popShown = true;
        }
        return false;
    }

    @Override
    public void onTriggered() {
    }

    @Override
    public void destroy() {
    }

    private boolean canShowBackpackPop() {
        // showNewTicketPop both attempts the show and reports success. A null activity means no pop.
        return activity != null && BackpackDataHelper.INSTANCE.showNewTicketPop(activity);
    }
}
