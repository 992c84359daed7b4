/*
 * Opens the new user source collection page through the presenter, on entry to the match first
 * stage, for users created today when the config supplies a URL. The collected flag set by
 * handleEvent is both its return value and what isPending reports.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;
import com.quasaza.chacha.app.util.TimeUtil;

public class NewUserSourceCollectionHandler implements BaseEventHandler {

    private AppConfigInformation config;
    private OldUser user;
    private DiscoverContract.Presenter presenter;
    private boolean collected;

    public NewUserSourceCollectionHandler(AppConfigInformation config, OldUser user, DiscoverContract.Presenter presenter) {
        this.config = config;
        this.user = user;
        this.presenter = presenter;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return collected;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterMatchToFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (presenter != null && config != null && !TextUtils.isEmpty(config.getNewSourceCollectionUrl()) && !collected
                && user != null && !TimeUtil.isBeforeToday(user.getCreateTimeStamp() * 1000L)) {
            presenter.showNewSourceCollection(config.getNewSourceCollectionUrl());
            collected = true;
        } else {
            // Any failed check sets the flag back to false, so it reflects only the latest call.
            collected = false;
        }
        return collected;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
