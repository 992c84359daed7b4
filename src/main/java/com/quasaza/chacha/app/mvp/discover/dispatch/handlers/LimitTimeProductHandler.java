/*
 * Runs the limit-time product offer on first-stage or stage-one pop events once the product is
 * ready. It stays out while a one-life limit product exists and its count is not over. The offer
 * is triggered inside isPending, against the current activity, while handleEvent always returns
 * false.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.limittimestore.LimitTimeProductHelper;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;

public class LimitTimeProductHandler implements BaseEventHandler {
    @Override
    public boolean isPending(BaseEvent event) {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        // Only a FragmentActivity is handed to the helper; any other current activity, or none at
        // all, yields false with nothing shown.
        if (activity instanceof FragmentActivity) {
            return LimitTimeProductHelper.getInstance().triggerShow(activity);
        }
        return false;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        // Example: hasLimitProduct true with isLimitCountOver false blocks the handler. Once the
        // count is over, the event type and readiness checks decide.
        return !(OneLifeLimitProductHelper.getInstance().hasLimitProduct() && !OneLifeLimitProductHelper.getInstance().isLimitCountOver()) && (event instanceof EnterDiscoverFirstStageEvent || event instanceof StageOnePopEvent) && LimitTimeProductHelper.getInstance().isProductReady();
    }

    @Override
    public void destroy() {

    }
}
