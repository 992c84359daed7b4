/*
 * Shows the stage-one ad when the discover screen enters its first stage, but only after the
 * shared preference "CLICK_CONFIRMED_EXIT_MATCH" has been set to true. The dispatcher checks
 * accepts first, and handleEvent then makes the ad call. onTriggered and destroy do nothing, and
 * isPending reports true for every event.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.modules.ads.AdsHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class ADStageOneHandler implements BaseEventHandler {

    private DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;

    public ADStageOneHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        // Both conditions must hold. A preference that was never written reads as false, so the
        // handler declines every event until that flag is stored as true.
        return event instanceof EnterDiscoverFirstStageEvent &&
                SharedPrefUtils.getInstance().getBoolean("CLICK_CONFIRMED_EXIT_MATCH", false);
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return true;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        AdsHelper.getInstance().showStageOneAd();
        // The ad call's outcome is not reported; false is returned every time.
        return false;
    }
}
