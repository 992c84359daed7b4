/*
 * Decides when to show the store-return rating tip on the nearby screen. EventBus messages set
 * whether the user came back from the store and whether a special rating dialog was shown. The
 * dispatcher then checks accepts and calls handleEvent for an EnterDiscoverTwoStageEvent. The
 * constructor registers with the default EventBus, so destroy must run to unregister.
 */
package com.quasaza.chacha.app.mvp.nearby.handler;

import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.ReturnFromStoreMessageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SpecialRatingDialogShownMessageEvent;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyUserStoreRatingHandler implements BaseEventHandler {
    private boolean returnedFromStore;
    private boolean storeRatingShown;
    private boolean specialDialogShown;

    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    public NearbyUserStoreRatingHandler(NearbyContract.View view, NearbyContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean accepts(BaseEvent event) {
        // The tip is shown at most once per instance. It is never shown while the last message
        // reported the special rating dialog as shown.
        return returnedFromStore
                && event instanceof EnterDiscoverTwoStageEvent
                && !storeRatingShown
                && !specialDialogShown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // A loading presenter defers the tip. storeRatingShown stays false, so the next qualifying
        // event tries again.
        if (presenter.isLoading()) {
            return false;
        }

        view.showTip("COME_FROM_STORE");
        storeRatingShown = true;
        SharedPrefUtils.getInstance().putBoolean("APP_HAS_SHOWED_REVIEW_BASED_ON_GEMS", true);
        return false;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return true;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchSuccessDuration(SpecialRatingDialogShownMessageEvent event) {
        specialDialogShown = event.getShown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnFromStore(ReturnFromStoreMessageEvent event) {
        this.returnedFromStore = event.getReturnFromStore();
        // The preference mirrors the latest store-return flag, and onTriggered later resets it to
        // false.
        SharedPrefUtils.getInstance().putBoolean("FAILED_TO_BUY_FROM_MATCH_FILTER", this.returnedFromStore);
    }

    @Override
    public void onTriggered() {
        SharedPrefUtils.getInstance().putBoolean("FAILED_TO_BUY_FROM_MATCH_FILTER", false);
    }
}
