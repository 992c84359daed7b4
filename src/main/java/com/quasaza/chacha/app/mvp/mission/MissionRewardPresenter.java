/*
 * Drives the daily mission reward screen. It loads the current user and then the mission details,
 * pushes them to the view, and lets the user claim a task's reward. onStart registers for EventBus
 * events and reloads, and each mission finish or completion event triggers another reload on the
 * main thread. Claim results reach the view flagged true and are tracked as a statistics event,
 * while plain loads pass false. onDestroy unregisters and drops the activity and view, and each
 * callback checks isViewUnavailable before touching the view.
 */
package com.quasaza.chacha.app.mvp.mission;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.MissionTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.event.MissionCompleteEvent;
import com.quasaza.chacha.app.event.MissionDailyFinishEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MissionDetailsHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionRewardPresenter implements MissionRewardConstruct.Presenter {

    private Activity activity;
    private MissionRewardConstruct.View view;

    /**
     * Set by loadMissionDetails when the user arrives; claimReward hands the latest value to the
     * view together with the claim result.
     */
    private OldUser currentUser;

    public MissionRewardPresenter(Activity activity, MissionRewardConstruct.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True once the activity is unusable or onDestroy has cleared the view, so that late async
     * results are dropped instead of drawn.
     */
    private boolean isViewUnavailable() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    public void claimReward(MissionTask task) {
        MissionDetailsHelper.getInstance().claimMissionReward(task, new BaseGetObjectCallback<MissionDetailsResponse>() {
            @Override
            public void onFetched(MissionDetailsResponse result) {
                if (isViewUnavailable()) {
                    return;
                }
                view.showMissionDetails(result, currentUser, true);

                Map<String, String> map = new HashMap<>();
                // For a task with award 10 and a response score of 40, the map holds active_level
                // "10" and active_level_total "40", plus the task key and the new-user flag.
                map.put("task_name", task.getKey());
                map.put("active_level", String.valueOf(task.getAward()));
                map.put("is_new", String.valueOf(result.isNewUser()));
                map.put("active_level_total", String.valueOf(result.getActivityScore()));
                StatisticUtils.create("DAILY_TASK_CLAIM_CLICK")
                        .addParams(map)
                        .track();
            }

            @Override
            public void onError(String message) {
                if (isViewUnavailable()) {
                    return;
                }
                // A failed claim triggers a full reload, so the screen is redrawn from a fresh
                // fetch.
                loadMissionDetails();
            }
        });
    }

    public void loadMissionDetails() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                // The two fetches are chained, so the view always receives details together with
                // the user fetched just before them.
                MissionDetailsHelper.getInstance().getMissionDetails(new BaseGetObjectCallback<MissionDetailsResponse>() {
                    @Override
                    public void onFetched(MissionDetailsResponse result) {
                        if (isViewUnavailable()) {
                            return;
                        }
                        view.showMissionDetails(result, user, false);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        // onStart runs on every return to the screen, and EventBus rejects a second registration
        // of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadMissionDetails();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // onStop leaves the registration in place, so it lasts from onStart until here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.activity = null;
        view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionDailyFinishEvent(@Nullable MissionDailyFinishEvent event) {
        loadMissionDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionRewardCompleteEvent(MissionCompleteEvent event) {
        loadMissionDetails();
    }
}
