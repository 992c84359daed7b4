/*
 * Drives the daily-rewards screen. It fetches the current user, then the day's tasks, and hands
 * them to the view, reloading on every start and whenever a DailyEventFinishEvent arrives. Between
 * onStart and onStop it listens to the task helper's countdown, and between onCreate and onDestroy
 * it is registered on the event bus. Claiming a reward posts a request, stores the returned user,
 * may show a guide, updates or reloads the task and shows a toast. Asynchronous callbacks check
 * isInvalid before touching the view, because the activity may have finished while a request was
 * running.
 */
package com.quasaza.chacha.app.mvp.dailyrewards;

import android.text.TextUtils;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.ReclaimDailyTaskRequest;
import com.quasaza.chacha.app.data.request.RemindDailyTaskRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MyInformationResponse;
import com.quasaza.chacha.app.event.DailyEventFinishEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.DailyTaskHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyRewardsPresent implements DailyRewardsContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(DailyRewardsPresent.class);
    /**
     * Set only by refreshDailyTasks, so claimReward and setRemindEnabled do nothing until the
     * first fetch has returned.
     */
    private OldUser currentUser;
    DailyRewardsContract.View view;
    DailyTaskHelper taskHelper = DailyTaskHelper.getInstance();
    private BaseTwoPInviteActivity activity;
    private String source;

    /**
     * Forwards each countdown tick to the view while the screen is alive. It is added in onStart
     * and removed in onStop.
     */
    private DailyTaskHelper.Listener taskListener = new DailyTaskHelper.Listener() {
        @Override
        public void onCountDownTick(long lastSeconds) {
            if (isInvalid()) {
                return;
            }
            view.updateCountdown(lastSeconds);
        }
    };

    public DailyRewardsPresent(DailyRewardsContract.View view, BaseTwoPInviteActivity activity, String source) {
        this.view = view;
        this.activity = activity;
        this.source = source;
    }

    /**
     * True when ActivityUtil.isFinished reports the activity as finished, or when there is no
     * view.
     */
    private boolean isInvalid() {
        return ActivityUtil.isFinished(activity) || view == null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dailyEventFinishEvent(DailyEventFinishEvent event) {
        refreshDailyTasks();
    }

    /**
     * Two chained fetches: the user is stored first, then the task list is requested. currentUser
     * is set even if the screen has closed in the meantime; only the view update is guarded. Task
     * fetch errors are ignored, so the view keeps its previous list.
     */
    public void refreshDailyTasks() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser data) {
                currentUser = data;
                taskHelper.getDailyTasks(new BaseGetObjectCallback<GetDailyTaskResponse>() {
                    @Override
                    public void onFetched(GetDailyTaskResponse response) {
                        if (isInvalid()) {
                            return;
                        }
                        logger.debug("updateCompleteTask refreshDailyTasks:{}", response.getDailyTaskList());
                        view.onDailyTasksLoaded(response);
                    }

                    @Override
                    public void onError(String errMsg) {

                    }
                });
            }
        });
    }

    @Override
    public void onCreate() {
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser data) {
                // When isLessOneDayCreate is true, the enter event gets an extra sign_up=d1
                // parameter. The source may be null.
                if (data.isLessOneDayCreate()) {
                    AnalyticsUtil.getInstance().logEventWithTwoParams("DAILY_TASK_ENTER", "sign_up", "d1", "source", source);
                    DwhAnalyticUtil.getInstance().logEventWithParams("DAILY_TASK_ENTER", "sign_up", "d1", "source", source);
                } else {
                    AnalyticsUtil.getInstance().logEventWithParam("DAILY_TASK_ENTER", "source", source);
                    DwhAnalyticUtil.getInstance().logEventWithParam("DAILY_TASK_ENTER", "source", source);
                }
            }
        });
    }

    /**
     * Reloads on each start, so returning from another screen shows the current task states.
     */
    @Override
    public void onStart() {
        refreshDailyTasks();
        DailyTaskHelper.getInstance().addListener(taskListener);
    }

    @Override
    public void onStop() {
        DailyTaskHelper.getInstance().removeListener(taskListener);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The target is matched exactly against four known URIs. Any other value, including a known
     * one with extra text, is opened with openUrl. The three discover and chat targets navigate
     * away and finish this activity; the store target leaves it open underneath.
     */
    @Override
    public void handleTaskTarget(DailyTask dailyTask) {
        if (isInvalid() || dailyTask == null || TextUtils.isEmpty(dailyTask.getTarget())) {
            return;
        }

        String target = dailyTask.getTarget();
        switch (target) {
            case "holla://discover?page=online":
                ActivityUtil.navigateWithAction(activity, "GO_TO_VIDEO", true);
                activity.finish();
                break;
            case "holla://discover?page=voice":
                ActivityUtil.navigateWithAction(activity, "GO_TO_VOICE", true);
                activity.finish();
                break;
            case "holla://chat?page":
                ActivityUtil.navigateWithAction(activity, "GO_TO_CHAT");
                activity.finish();
                break;
            case "holla://me?page=buy":
                ActivityUtil.startStoreActivityForPurchase(activity, AppConstant.EnterSource.me, StoreTip.common, true);
                break;
            default:
                activity.openUrl(dailyTask.getTarget());
                break;
        }
    }

    /**
     * Type and count are read before the request because both callbacks need them for the toast.
     * user is captured so the copied fields come from the user as it was when the claim started,
     * even if a reload replaces currentUser in the meantime.
     */
    @Override
    public void claimReward(DailyTask data) {
        logger.debug("claimCompleteTask :{}", data);

        if (currentUser == null) {
            return;
        }

        ReclaimDailyTaskRequest request = new ReclaimDailyTaskRequest();
        request.setToken(currentUser.getToken());
        request.setTaskName(data.getTaskName());
        String type = data.getRewardType();
        int count = data.getRewardCount();
        final OldUser user = currentUser;
        ApiEndpointClient.getApi().reclaimDailyTask(request).enqueue(new Callback<HttpResponse<MyInformationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MyInformationResponse>> call, Response<HttpResponse<MyInformationResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    // The validity check comes after the success test, so when the screen has
                    // closed the new user is not stored and no task update runs.
                    if (isInvalid()) {
                        return;
                    }
                    // The server returns a fresh user. The four fields below are copied from the
                    // local user so their local values survive the replacement.
                    OldUser oldUser = response.body().getData().getGetCurrentUserResponse().toOldUser();
                    oldUser.setLastCreateCovTime(user.getLastCreateCovTime());
                    oldUser.setCreateCovTime(user.getCreateCovTime());
                    oldUser.setLastShowPrimeGemsPackageGuideTime(user.getLastShowPrimeGemsPackageGuideTime());
                    oldUser.setLastShowPrimeGuideBar(user.getLastShowPrimeGuideBar());
                    CurrentUserHelper.getInstance().setCurrentUser(oldUser, new BaseSetObjectCallback.SimpleCallback<>());

                    // The prime gems guide is shown only to non-VIP users, and only when
                    // TimeUtil.isExpired says the last showing is old enough. Showing it stamps
                    // the current time and saves the user a second time.
                    VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback.SimpleCallback<VIPStatusInfo>() {
                        @Override
                        public void onFetched(VIPStatusInfo response) {
                            if (response.isVip()) {
                                return;
                            }

                            if (isInvalid()) {
                                return;
                            }

                            if (TimeUtil.isExpired(oldUser.getLastShowPrimeGemsPackageGuideTime())) {
                                ActivityUtil.showPrimeGemsGuide(activity, "guide_free_gems");
                                oldUser.setLastShowPrimeGemsPackageGuideTime(TimeUtil.currentTime());
                                CurrentUserHelper.getInstance().setCurrentUser(oldUser, new BaseSetObjectCallback.SimpleCallback<>());
                            }
                        }
                    });

                    // A claim on the rowdays task reloads the whole list; any other task only
                    // replaces its own row through updateTask.
                    DailyTaskHelper.getInstance().updateCompleteTask(data.getTaskName(), new BaseSetObjectCallback<DailyTask>() {
                        @Override
                        public void onFinished(DailyTask data) {
                            if (isInvalid()) {
                                return;
                            }

                            if ("rowdays".equals(data.getTaskName())) {
                                refreshDailyTasks();
                            } else {
                                view.updateTask(data);
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                        }
                    });

                    // The toast is shown at once, without waiting for the asynchronous task update
                    // above.
                    view.showRewardToast(type, count);
                    // Analytics read the field currentUser, not the captured user, and add
                    // sign_up=d1 when isLessOneDayCreate is true.
                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        DwhAnalyticUtil.getInstance().logEventWithThreeParams("DAILY_TASK_CLAIM_CLICK", "type", data.getTaskName(), "days", String.valueOf(data.getDayStreak()), "sign_up", "d1");
                        AnalyticsUtil.getInstance().logEventWithThreeParams("DAILY_TASK_CLAIM_CLICK", "type", data.getTaskName(), "days", String.valueOf(data.getDayStreak()), "sign_up", "d1");
                    } else {
                        DwhAnalyticUtil.getInstance().logEventWithParams("DAILY_TASK_CLAIM_CLICK", "type", data.getTaskName(), "days", String.valueOf(data.getDayStreak()));
                        AnalyticsUtil.getInstance().logEventWithTwoParams("DAILY_TASK_CLAIM_CLICK", "type", data.getTaskName(), "days", String.valueOf(data.getDayStreak()));
                    }
                } else {
                    if (isInvalid()) {
                        return;
                    }
                    // A count of zero makes the activity show no toast, so a rejected claim shows
                    // nothing on screen.
                    view.showRewardToast(type, 0);
                }
            }

            // A network failure is handled the same way as a rejected response.
            @Override
            public void onFailure(Call<HttpResponse<MyInformationResponse>> call, Throwable t) {
                if (isInvalid()) {
                    return;
                }
                view.showRewardToast(type, 0);
            }
        });
    }

    /**
     * Sends the new reminder setting with the user's token. The shared preference that seeds the
     * switch is written only after the server accepts the change; failures leave it as it was.
     */
    @Override
    public void setRemindEnabled(boolean isChecked) {
        if (currentUser == null) {
            return;
        }
        RemindDailyTaskRequest request = new RemindDailyTaskRequest();
        request.setToken(currentUser.getToken());
        request.setEnableRemind(isChecked);
        ApiEndpointClient.getApi().remindDailyTask(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isBaseSuccessful(response)) {
                    SharedPrefUtils.getInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", isChecked);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

            }
        });
    }
}
