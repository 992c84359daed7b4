/*
 * Shows the task-reward app info when the discover page reaches its first stage, either directly
 * or after a match. It shows at most once per calendar day, judged by a per-user timestamp in
 * shared preferences, and only when a task reward URL is configured. The shown flag from the last
 * handleEvent call is also what isPending reports.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.request.AppInfo;
import com.quasaza.chacha.app.helper.TaskRewardHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskRewardShowStageOneHandler implements BaseEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(TaskRewardShowStageOneHandler.class.getSimpleName());

    DiscoverContract.View view;
    private AppInfo appInfo;
    private boolean shown;

    public TaskRewardShowStageOneHandler(DiscoverContract.View view, AppInfo appInfo) {
        this.view = view;
        this.appInfo = appInfo;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // The flag is cleared on every call, so a display from an earlier event does not leave
        // isPending true.
        shown = false;
        // The key is read per user; this handler never writes it, so the date check depends on the
        // timestamp being stored when the reward is shown.
        long taskRewardShow = SharedPrefUtils.getInstance().getLongForUser("TAST_REWARD_SHOW");
        // An empty or null URL blocks the display even on a new day.
        if (TimeUtil.isNotToday(taskRewardShow) && !TextUtils.isEmpty(TaskRewardHelper.INSTANCE.getTaskRewardUrl())){
            shown = true;
            view.showAppInfo(appInfo);
        }
        return shown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterMatchToFirstStageEvent || event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public void destroy() {

    }
}
