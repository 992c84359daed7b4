/*
 * Ties the daily-rewards view and presenter together. The presenter pushes the loaded task list,
 * single-task changes, countdown seconds and reward toasts to the view. The view forwards task
 * navigation, reward claims and the reminder switch to the presenter.
 */
package com.quasaza.chacha.app.mvp.dailyrewards;

import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface DailyRewardsContract {
    interface View extends BaseView<Presenter> {

        void showRewardToast(String type, int count);

        void updateTask(DailyTask data);

        void onDailyTasksLoaded(GetDailyTaskResponse response);

        void updateCountdown(long seconds);
    }

    interface Presenter extends BasePresenter {
        void handleTaskTarget(DailyTask dailyTask);

        void claimReward(DailyTask data);

        void setRemindEnabled(boolean enabled);
    }
}
