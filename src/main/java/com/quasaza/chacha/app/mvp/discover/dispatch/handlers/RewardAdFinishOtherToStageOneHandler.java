package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class RewardAdFinishOtherToStageOneHandler implements BaseEventHandler {

    DiscoverContract.View view;
    private boolean popupShown;

    public RewardAdFinishOtherToStageOneHandler(DiscoverContract.View view) {
        this.view = view;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return popupShown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Only the two-stage event enables boost; first-stage entries pass false to the view.
        boolean isStageTwo = event instanceof EnterDiscoverTwoStageEvent;
        // Both conditions must hold: the per-user preference flag is set and the free unlimited
        // match has expired. The result is kept for isPending as well as returned.
        popupShown = SharedPrefUtils.getInstance().getBooleanForUser("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH") && RewardAdHelper.getInstance().isFreeUnlimitedMatchExpired();
        if (popupShown) {
            // The view is only touched when the popup condition holds; otherwise boost state is
            // left as it was.
            view.setBoostEnabled(isStageTwo);
        }
        return popupShown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterMatchToFirstStageEvent || event instanceof EnterDiscoverFirstStageEvent || event instanceof EnterDiscoverTwoStageEvent;
    }

    @Override
    public void destroy() {

    }
}
