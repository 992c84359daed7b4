/*
 * Decides when to ask the server for a festival notice and sends the daily new-festival message,
 * keeping per-user counters and timestamps in shared preferences. setUser stores the user and
 * zeroes the check count when the last check was not today. schedule posts one check three seconds
 * later, and cancel or release drops both the user and the pending check. A check sends a request
 * only while today's count is below the remote-config trigger limit, and only if the last
 * successful check was not today or the configured number of hours has passed. Each successful
 * response stamps the time and adds one to the count.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 判断是否满足节日通知条件
 **/

public class FestivalConditionHelper {
    private static final Logger logger = LoggerFactory.getLogger(FestivalConditionHelper.class);

    private OldUser user;

    /**
     * True from schedule until cancel, so repeated schedule calls post only one check.
     */
    private boolean scheduled;
    private Runnable periodicCheckTask = new Runnable() {
        @Override
        public void run() {
            checkFestivalMessage();
        }
    };

    private static class LazyHolder {
        private static final FestivalConditionHelper instance = new FestivalConditionHelper();
    }

    public static FestivalConditionHelper getInstance() {
        return LazyHolder.instance;
    }

    public FestivalConditionHelper setUser(OldUser user) {
        this.user = user;
        // The user must not be null here. Keys carry the uid, so counts for different accounts on
        // one device stay apart. For example, if the last check was yesterday, the count goes back
        // to 0 before today's first check.
        if (TimeUtil.isNotToday(SharedPrefUtils.getInstance().getLong("LAST_CHECK_FESTIVAL_MESSAGE_TIME_" + user.getUid()))) {
            SharedPrefUtils.getInstance().putInt("CHECK_FESTIVAL_MESSAGE_COUNT_" + user.getUid(), 0);
        }
        return this;
    }

    public void release() {
        cancel();
    }

    /**
     * The scheduled flag is reset here, so a later schedule() call posts a new check.
     */
    public void cancel() {
        ThreadExecutor.remove(periodicCheckTask);
        user = null;
        scheduled = false;
    }

    public void schedule() {
        if (scheduled) {
            return;
        }

        scheduled = true;

        // Any earlier copy of the task is removed before posting, so at most one copy is pending.
        ThreadExecutor.remove(periodicCheckTask);

        ThreadExecutor.postDelayed(periodicCheckTask, 3000);
    }

    private void checkFestivalMessage() {
        if (user == null) {
            return;
        }
        long lastSendTime = SharedPrefUtils.getInstance().getLong("LAST_CHECK_FESTIVAL_MESSAGE_TIME_" + user.getUid());
        int count = SharedPrefUtils.getInstance().getInt("CHECK_FESTIVAL_MESSAGE_COUNT_" + user.getUid());
        // With a trigger limit of 2 and a stored count of 2, no more checks run today. A limit of
        // 0 stops every check.
        if (count >= FirebaseRemoteConfigHelper.getInstance().getTeamNotificationTriggers()) {
            return;
        }
        // The remote interval is in hours. With an interval of 4, 14,400,000 ms must pass since
        // the last successful check made on the same day.
        if (TimeUtil.isNotToday(lastSendTime) || TimeUtil.currentTimeMillis() - lastSendTime >= FirebaseRemoteConfigHelper.getInstance().getTeamNotificationTriggersInterval() * 3600000) {
            requestFestivalCheck();
        }
    }

    private void requestFestivalCheck() {
        if (user == null) {
            return;
        }
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(user.getToken());
        ApiEndpointClient.getApiService().getWayNotice(baseRequest)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        // The user is checked again because cancel may have run during the
                        // request. Failures and unsuccessful answers leave both counters alone, so
                        // a later check tries again.
                        if (HttpRequestUtil.isSuccess(response) && user != null) {
                            SharedPrefUtils.getInstance().putLong("LAST_CHECK_FESTIVAL_MESSAGE_TIME_" + user.getUid(), TimeUtil.currentTimeMillis());
                            int count = SharedPrefUtils.getInstance().getInt("CHECK_FESTIVAL_MESSAGE_COUNT_" + user.getUid()) + 1;
                            SharedPrefUtils.getInstance().putInt("CHECK_FESTIVAL_MESSAGE_COUNT_" + user.getUid(), count);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    }
                });
    }

    public void sendNewFestivalMessageIfDue() {
        if (user == null) {
            return;
        }
        // This timestamp key is separate from the check timestamp and limits the send to once for
        // each day that isNotToday reports.
        long lastSendTime = SharedPrefUtils.getInstance().getLong("LASH_SEND_NEW_FESTIVAL_MESSAGE_TIME_" + user.getUid());
        if (!TimeUtil.isNotToday(lastSendTime)) {
            return;
        }
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(user.getToken());
        ApiEndpointClient.getApiService().sendNewFestivalMessage(baseRequest)
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        // The time is stored right after enqueueing, without waiting for the answer, so a failed
        // send is not retried the same day.
        SharedPrefUtils.getInstance().putLong("LASH_SEND_NEW_FESTIVAL_MESSAGE_TIME_" + user.getUid(), TimeUtil.currentTimeMillis());
    }
}
