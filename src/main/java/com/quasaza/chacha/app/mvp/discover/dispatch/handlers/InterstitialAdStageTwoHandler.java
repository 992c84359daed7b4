/*
 * Checks the match_2 interstitial ad scene on second-stage discover events, passing along the
 * presenter given at construction. The helper's answer is kept in shown for isPending.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;

public class InterstitialAdStageTwoHandler implements BaseEventHandler {
    /**
     * Handed to the ad helper on every check; the stage-one and return-to-stage-one handlers pass
     * null instead.
     */
    private DiscoverContract.Presenter presenter;

    private boolean shown;

    public InterstitialAdStageTwoHandler(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Each call replaces the previous result, so isPending reflects only the latest
        // second-stage event.
        shown = InterstitialADHelper.getInstance().checkMatchSceneShow("match_2", presenter);
        return shown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverTwoStageEvent;
    }

    @Override
    public void destroy() {

    }
}
