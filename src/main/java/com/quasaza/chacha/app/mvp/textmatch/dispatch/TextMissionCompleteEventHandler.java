/*
 * Handles the first-stage match event by showing the mission reward flow when a per-user flag in
 * shared preferences is true. It accepts only EnterMatchToFirstStageEvent, isPending always
 * returns false, and onTriggered and destroy do nothing.
 */
package com.quasaza.chacha.app.mvp.textmatch.dispatch;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class TextMissionCompleteEventHandler implements BaseEventHandler {
    /**
     * Result of the last handleEvent call, which that call also returns.
     */
    private boolean missionShown;
    private TextMatchContract.View matchView;
    private OldUser user;

    public TextMissionCompleteEventHandler(TextMatchContract.View matchView, OldUser user) {
        this.matchView = matchView;
        this.user = user;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return false;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // With no view or no user nothing can be shown, so the event is reported as not handled.
        if (matchView == null || user == null) {
            missionShown = false;
            return missionShown;
        }
        // The key includes the uid, so each account has its own flag; for uid 42 the key is
        // NEED_SHOW_MISSION_DETAILS_42. The flag is read here and is not cleared.
        boolean missionCompleted = SharedPrefUtils.getInstance().getBoolean("NEED_SHOW_MISSION_DETAILS_" + user.getUid());
        if (missionCompleted) {
            matchView.showMissionRewardFlow(AppConstant.MissionRewardEnterSource.finish_task);
            missionShown = true;
        } else {
            missionShown = false;
        }
        return missionShown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterMatchToFirstStageEvent;
    }

    @Override
    public void destroy() {

    }
}
