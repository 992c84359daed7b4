/*
 * Decides, on a first-stage discover event, whether to show the agreement update dialog. It
 * compares a stored timestamp with the agreement update time from the app config. handleEvent sets
 * agreementShowing and isPending reads it back, so isPending reflects only the most recent
 * handleEvent call.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class AgreementEventHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private AppConfigInformation appConfig;
    private OldUser user;

    /**
     * Set by handleEvent and read by isPending; false until handleEvent first runs.
     */
    private boolean agreementShowing;

    public AgreementEventHandler(DiscoverContract.View view, AppConfigInformation appConfig, OldUser user) {
        this.view = view;
        this.appConfig = appConfig;
        this.user = user;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return agreementShowing;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // A call made while the flag is still true lands here and clears it, so back-to-back calls
        // alternate rather than request the dialog twice. A zero update time in the config skips
        // the comparison entirely.
        if (appConfig == null || view == null || agreementShowing || appConfig.getAgreementUpdateTime() == 0) {
            agreementShowing = false;
        } else {
            long lastUpdateTime = SharedPrefUtils.getInstance().getLong("LAST_AGREEMENT_UPDATE_TIME");
            // Example: stored 100 and config 200 gives true; stored 200 and config 200 gives
            // false. This class only reads the stored value and never writes it.
            agreementShowing = lastUpdateTime < appConfig.getAgreementUpdateTime();
            if (agreementShowing) {
                // The update dialog is shown only when the agreement is about to be pending.
                view.showAgreementUpdateDialog();
            }
        }
        return agreementShowing;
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
