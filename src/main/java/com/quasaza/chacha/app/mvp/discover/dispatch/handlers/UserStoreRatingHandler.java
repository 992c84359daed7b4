/*
 * Shows a rating dialog once, on a first-stage entry after the user has returned from the store.
 * Its flags come from shared preferences at construction. failedToBuy is refreshed by a
 * store-return EventBus message, and hasShowedReview is set once the dialog is shown. accepts only
 * admits the event while failedToBuy is true and no review has been shown.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.ReturnFromStoreMessageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserStoreRatingHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;
    private boolean failedToBuy;
    private boolean hasShowedReview;

    public UserStoreRatingHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
        // Read once here; later changes arrive only through onReturnFromStore.
        failedToBuy = SharedPrefUtils.getInstance().getBooleanWithDefault("FAILED_TO_BUY_FROM_MATCH_FILTER", false);
        hasShowedReview = SharedPrefUtils.getInstance().getBooleanWithDefault("APP_HAS_SHOWED_REVIEW_BASED_ON_GEMS", false);
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return true;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (presenter.isMatching()) {
            return false;
        }
        // Shares the match-rating dialog, with its own source tag to tell the two triggers apart.
        view.showMatchRatingDialog("COME_FROM_STORE");
        hasShowedReview = true;
        SharedPrefUtils.getInstance().putBoolean("APP_HAS_SHOWED_REVIEW_BASED_ON_GEMS", true);
        return false;
    }

    @Override
    public void onTriggered() {
        // Clears only the stored flag. The in-memory failedToBuy stays as it was until the next
        // store-return message or a new instance.
        SharedPrefUtils.getInstance().putBoolean("FAILED_TO_BUY_FROM_MATCH_FILTER",false);
    }

    @Override
    public boolean accepts(BaseEvent event) {
        // Both flags are checked on every event, so after the dialog has been shown once, accepts
        // rejects all further events for good.
        return failedToBuy && event instanceof EnterDiscoverFirstStageEvent && !hasShowedReview;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnFromStore(ReturnFromStoreMessageEvent event) {
        // Field and preference always get the same value here, so a return reported as false also
        // turns off the trigger across restarts.
        failedToBuy = event.getReturnFromStore();
        SharedPrefUtils.getInstance().putBoolean("FAILED_TO_BUY_FROM_MATCH_FILTER",failedToBuy);
    }
}
