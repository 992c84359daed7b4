/*
 * Checks the match_1 interstitial ad scene on first-stage discover events through the ad helper.
 * It remembers the result so isPending reports whether the latest check returned true.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;

public class InterstitialAdStageOneHandler implements BaseEventHandler {
    private boolean shown;

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Called with a null presenter, unlike the second-stage handler, and replaced on every
        // call.
        shown = InterstitialADHelper.getInstance().checkMatchSceneShow("match_1", null);
        return shown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public void destroy() {

    }
}
