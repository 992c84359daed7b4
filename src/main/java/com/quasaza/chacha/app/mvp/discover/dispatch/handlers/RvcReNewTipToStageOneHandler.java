/*
 * Shows a report-result tip on entering the discover first stage when shared preferences record
 * that the last session was VCP or SVIP. The outcome is kept in tipShown and returned from both
 * handleEvent and isPending.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RvcReNewTipToStageOneHandler implements BaseEventHandler {
    Logger logger = LoggerFactory.getLogger(RvcReNewTipToStageOneHandler.class);
    DiscoverContract.View view;
    private OldUser user;
    private boolean tipShown;

    public RvcReNewTipToStageOneHandler(DiscoverContract.View view, OldUser user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return tipShown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Unlike the other handlers' keys, these two flags are read without a user suffix, so they
        // are device-wide.
        boolean lastTimeIsVcp=SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP");
        boolean lastTimeIsSvip=SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_SVIP");
        tipShown = lastTimeIsVcp || lastTimeIsSvip;
        if (tipShown){
            // The call passes false and null, so the view receives no report payload here.
            view.showReportResult(false, null);
        }
        return tipShown;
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
