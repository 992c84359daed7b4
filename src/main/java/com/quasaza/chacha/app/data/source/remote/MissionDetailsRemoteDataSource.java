/*
 * Fetches the daily mission list for a user and passes it to the callback. At most once per
 * refresh period set by the server, it also records a DAILY_TASK_DELIVER statistic for each task.
 * The next refresh timestamp from each response is kept in SharedPrefUtils under a key that
 * includes the user's uid. That stored value decides whether the next call tracks again, even
 * across instances. A null user, null data, a failed call or an unsuccessful response each end in
 * onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.data.MissionTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.MissionDetailsDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionDetailsRemoteDataSource implements MissionDetailsDataSource {
    @Override
    public void getMissionDetails(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<MissionDetailsResponse> callback) {
        if (currentUser == null){
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());

        ApiEndpointClient.getApiService().getMissionList(request).enqueue(new Callback<HttpResponse<MissionDetailsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MissionDetailsResponse>> call, Response<HttpResponse<MissionDetailsResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)){
                    MissionDetailsResponse detailsResponse = response.body().getData();
                    if (detailsResponse != null){
                        // Because the key includes the uid, each user has a separate refresh time.
                        // A stored 0 is treated as no limit below.
                        long lastRefreshTime = SharedPrefUtils.getInstance().getLong("NEXT_REFRESH_MISSION_DETAILS_TIME_" + currentUser.getUid());

                        // Tracking runs when the stored time is 0 or the current time has passed
                        // it, and the task list is not empty. Example: stored 1000, now 1200, so
                        // tasks are tracked and the new refreshTs, say 2000, is stored; a call at
                        // 1500 then skips tracking. TimeUtil.getCurrentTime and the server's
                        // refreshTs are compared directly, so they must share a unit.
                        if ((lastRefreshTime == 0 || TimeUtil.getCurrentTime() > lastRefreshTime)
                                && !ListUtil.isEmpty(detailsResponse.getMissionTaskList())){
                            for (MissionTask item : detailsResponse.getMissionTaskList()){
                                // Null entries in the task list are skipped rather than tracked.
                                if (item != null){
                                    StatisticUtils.create("DAILY_TASK_DELIVER")
                                            .addParam("task_name", item.getKey())
                                            .addParam("is_new", String.valueOf(detailsResponse.isNewUser()))
                                            .track();
                                }
                            }
                        }
                        // 把下一次刷新时间戳存储到sp中
                        SharedPrefUtils.getInstance().putLong("NEXT_REFRESH_MISSION_DETAILS_TIME_" + currentUser.getUid(), detailsResponse.getRefreshTs());

                        // The refresh time is stored before onLoaded on every successful response,
                        // even when tracking was skipped, so the window always moves to the
                        // server's latest refreshTs.
                        callback.onLoaded(detailsResponse);
                        return;
                    }
                }

                callback.onDataNotAvailable();
            }

            @Override
            public void onFailure(Call<HttpResponse<MissionDetailsResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {

    }
}
