/*
 * Asks the interstitial ad helper whether to show an ad for the return_match_1 scene when the user
 * comes back from a match to the first discover stage. The answer is kept for isPending.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;

public class InterstitialAdOtherToStageOneHandler implements BaseEventHandler {
    private boolean shown;


    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // No presenter is passed for this scene, and each call overwrites the result of the
        // previous one.
        shown = InterstitialADHelper.getInstance().checkMatchSceneShow("return_match_1", null);
        return shown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterMatchToFirstStageEvent;
    }

    @Override
    public void destroy() {

    }
}
