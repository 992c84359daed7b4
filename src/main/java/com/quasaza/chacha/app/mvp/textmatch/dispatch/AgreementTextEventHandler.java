/*
 * Decides whether the text-match view should show an agreement-update prompt.
 * handleAgreementUpdate compares the agreement update time from the app config with the time
 * stored in shared preferences and asks the view to show the prompt at most once. The
 * agreementShown flag stays set for the life of this instance because reset() leaves it alone, and
 * isShown reports that flag.
 */
package com.quasaza.chacha.app.mvp.textmatch.dispatch;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class AgreementTextEventHandler implements BaseEventHandler {
    private AppConfigInformation appConfig;
    /**
     * Set once the prompt is shown and never cleared here, so later calls to handleAgreementUpdate
     * return false.
     */
    private boolean agreementShown;
    private TextMatchContract.View view;

    public AgreementTextEventHandler(TextMatchContract.View view, AppConfigInformation appConfig) {
        this.view = view;
        this.appConfig = appConfig;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isShown(BaseEvent event) {
        // The event argument is ignored; the answer depends only on whether this instance has
        // already shown the prompt.
        return agreementShown;
    }

    @Override
    public boolean isEnterFirstStageEvent(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleAgreementUpdate(BaseEvent event) {
        // Without a config or a view there is nothing to compare or show, so the update is treated
        // as not handled.
        if (appConfig == null || view == null) {
            return false;
        }
        // A zero config time means no update. Otherwise the stored time must be strictly older:
        // for example, config 5000 with stored 3000 shows the prompt, while stored 5000 does not.
        if (!agreementShown && appConfig.getAgreementUpdateTime() != 0L
                && SharedPrefUtils.getInstance().getLong("LAST_AGREEMENT_UPDATE_TIME") < appConfig.getAgreementUpdateTime()) {
            agreementShown = true;
            view.showAgreementUpdate();
            return true;
        }
        return false;
    }

    @Override
    public void reset() {

    }
}
