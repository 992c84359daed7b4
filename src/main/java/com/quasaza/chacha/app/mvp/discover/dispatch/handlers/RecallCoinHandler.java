/*
 * Shows the recall coin dialog once per handler instance on entry to the discover first stage,
 * when the config carries a recall coin setup. handleEvent returns true when it shows the dialog.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;

public class RecallCoinHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private AppConfigInformation config;
    /**
     * Never reset, so after the first show isPending stays true and handleEvent returns false.
     */
    private boolean shown;

    public RecallCoinHandler(DiscoverContract.View view, AppConfigInformation config) {
        this.view = view;
        this.config = config;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // A null config, view or recall coin setup skips the dialog without changing shown.
        if (config != null && view != null && config.getRecallCoinConfig() != null && !shown) {
            view.showRecallCoinDialog(config.getRecallCoinConfig());
            shown = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onTriggered() {
    }

    @Override
    public void destroy() {

    }
}
