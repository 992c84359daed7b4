/*
 * Shows the break-limit product offer at most once per isPastDay period, on the sixth stage of
 * discover, after enough match successes. handleEvent runs a chain of early exits that each set
 * shown to false. Only when every check passes does it show the offer, store the show time in
 * shared preferences and set shown to true for isPending. The static disabled flag is shared by
 * every instance and is toggled from outside through setDisabled.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.BreakLimitProductsResponse;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.helper.ViewHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;

public class BreakLimitTimeProductHandler implements BaseEventHandler {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.View view;
    private ViewHelper viewHelper;

    private boolean shown;
    /**
     * Static, so one setDisabled call affects all instances, including ones created later, until
     * it is reset.
     */
    private static boolean disabled;

    public BreakLimitTimeProductHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.view = view;
        this.viewHelper = view.getViewHelper();
    }

    public static void setDisabled(boolean disabled) {
        BreakLimitTimeProductHandler.disabled = disabled;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Repeats the accepts filter so the cast further down only ever sees an
        // EnterDiscoverTwoStageEvent.
        if (!(event instanceof EnterDiscoverTwoStageEvent)) {
            shown = false;
            return shown;
        }
        // No offer while the guide view reports it is showing; getPcGuideView must return non-null
        // whenever viewHelper is set.
        if ((viewHelper != null && viewHelper.getPcGuideView().isGuideShowing())) {
            shown = false;
            return shown;
        }
        // getCurrentUser must return a user here; female users never get the offer.
        OldUser user = presenter.getCurrentUser();
        if (user.isFemale()) {
            shown = false;
            return shown;
        }
        if (disabled) {
            shown = false;
            return shown;
        }
        long lastShownAt = SharedPrefUtils.getInstance().getLong("SHOW_BREAK_LIMIT_PRODUCT_AT");
        // The preference holds the time of the last show, written at the end of this method.
        if (!TimeUtil.isPastDay(lastShownAt)) {
            shown = false;
            return shown;
        }
        EnterDiscoverTwoStageEvent stageEvent = (EnterDiscoverTwoStageEvent) event;
        BreakLimitProductsResponse response = AllProductsHelper.getInstance().getBreakLimitResponse();
        if (!stageEvent.isStageSix() || response == null || response.getProduct() == null) {
            shown = false;
            return shown;
        }
        int matchSuccessCount = MatchSuccessUtil.getUpdateMatchSuccessCount();
        // A server value of zero or below falls back to 10. For example, with 7 successes a value
        // of 0 needs 10 and blocks the offer, while a value of 5 lets it through.
        int matchTime = response.getMatchSuccessTimes() > 0 ? response.getMatchSuccessTimes() : 10;
        if (matchSuccessCount < matchTime) {
            shown = false;
            return shown;
        }
        view.showBreakLimitProducts(response);
        // Stamped after the show, so the isPastDay check above blocks repeat offers until it
        // passes again.
        SharedPrefUtils.getInstance().putLong("SHOW_BREAK_LIMIT_PRODUCT_AT", System.currentTimeMillis());
        shown = true;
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
