/*
 * Shows the daily Easter dialog when the first discover stage is entered, at most once per handler
 * instance. It shows only when the config enables the match lottery and TimeUtil.isBeforeToday
 * holds for the persisted last-show time. After showing, it writes the current time back to that
 * key, so later checks see this show.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

public class EasterDailyHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private AppConfigInformation config;
    private boolean dialogShown;

    public EasterDailyHandler(DiscoverContract.View view, AppConfigInformation config) {
        this.view = view;
        this.config = config;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return dialogShown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Once dialogShown is true this guard fails, so every later event returns false while
        // isPending keeps returning true.
        if (config != null && view != null && !dialogShown) {
            if (!config.isEnableMatchLottery()) {
                return false;
            }

            if (!TimeUtil.isBeforeToday(SharedPrefUtils.getInstance().getLong("LAST_SHOW_EASTER_DAILY_DIALOG_TIME"))) {
                return false;
            }

            view.showEasterDailyDialog(config);
            //持久化弹框时间
            SharedPrefUtils.getInstance().putLong("LAST_SHOW_EASTER_DAILY_DIALOG_TIME", TimeUtil.getCurrentTime());

            dialogShown = true;
            // This is the only path that returns true, and it runs only when the dialog was
            // actually shown.
            return true;
        }

        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
