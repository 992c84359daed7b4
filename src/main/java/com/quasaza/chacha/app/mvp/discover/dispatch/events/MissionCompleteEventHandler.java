/*
 * Handles EnterMatchToFirstStageEvent by showing the mission reward when a per-user preference
 * flag is set, and reports pending after doing so. onTriggered and destroy do nothing, so it is
 * driven only by handleEvent.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class MissionCompleteEventHandler implements BaseEventHandler {
    private boolean pending;
    private DiscoverContract.View view;
    private OldUser user;

    public MissionCompleteEventHandler(DiscoverContract.View view, OldUser user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return pending;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Without a view or a user nothing can be shown, so pending is cleared and false lets the
        // dispatcher move on.
        if(view == null || user == null) {
            pending = false;
            return false;
        }

        // The key joins a fixed prefix with the user's uid, so the flag is kept per user; this
        // handler only reads it and never clears it.
        final boolean needShowMissionDetails = SharedPrefUtils.getInstance().getBoolean("NEED_SHOW_MISSION_DETAILS_" + user.getUid());
        if(needShowMissionDetails) {
            view.showMissionReward(AppConstant.MissionRewardEnterSource.finish_task);
            // Returning true stops the dispatcher here; pending stays true until a later
            // handleEvent call finds the flag unset.
            pending = true;
            return true;
        }

        pending = false;
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        if(event instanceof EnterMatchToFirstStageEvent) {
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {

    }
}
