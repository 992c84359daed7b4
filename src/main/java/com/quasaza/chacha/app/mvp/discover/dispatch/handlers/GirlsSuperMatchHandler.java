/*
 * Shows the girls super match popup on first-stage or stage-one-pop events when a super match
 * token exists. The showing happens inside isPending, which hands the current activity's support
 * fragment manager to the helper and reports whether it showed; handleEvent does nothing.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.discover.helper.GirlSupMatchHelper;

public class GirlsSuperMatchHandler implements BaseEventHandler {
    @Override
    public boolean isPending(BaseEvent event) {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        // Only a FragmentActivity has a support fragment manager; any other or missing activity
        // reports nothing shown.
        if (activity instanceof FragmentActivity) {
            return GirlSupMatchHelper.getInstance().triggerShow(((FragmentActivity) activity).getSupportFragmentManager());
        } else {
            return false;
        }
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return (event instanceof EnterDiscoverFirstStageEvent || event instanceof StageOnePopEvent)
                && GirlSupMatchHelper.getInstance().hasSuperMatchToken();
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        return false;
    }

    @Override
    public void destroy() {

    }
}
