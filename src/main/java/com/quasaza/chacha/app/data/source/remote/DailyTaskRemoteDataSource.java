package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.ReclaimDailyTaskRequest;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MyInformationResponse;
import com.quasaza.chacha.app.data.source.DailyTaskDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The daily tasks as the server keeps them: the task list, and claiming a completed task's
 * reward, which the server then marks claimed.
 */
public class DailyTaskRemoteDataSource implements DailyTaskDataSource {
    private static final Logger logger = LoggerFactory.getLogger(DailyTaskRemoteDataSource.class);

    @Override
    public void refresh() {
    }

    @Override
    public void getDailyTasks(OldUser user, GetDataSourceCallback<GetDailyTaskResponse> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiEndpointClient.getApiService().getDailyTasks(request).enqueue(new Callback<HttpResponse<GetDailyTaskResponse>>() {
            @Override
            public void onResponse(@NonNull Call<HttpResponse<GetDailyTaskResponse>> call, @NonNull Response<HttpResponse<GetDailyTaskResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    callback.onLoaded(response.body().getData());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<GetDailyTaskResponse>> call, @NonNull Throwable t) {
                logger.warn("getDailyTasks failed", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Claims the reward of the task named code. The callback gets a task carrying that name and
     * the "claimed" status; the full task comes with the next list.
     */
    @Override
    public void updateCompleteTask(OldUser user, String code, SetDataSourceCallback<DailyTask> callback) {
        ReclaimDailyTaskRequest request = new ReclaimDailyTaskRequest();
        request.setToken(user.getToken());
        request.setTaskName(code);
        ApiEndpointClient.getApiService().reclaimDailyTask(request).enqueue(new Callback<HttpResponse<MyInformationResponse>>() {
            @Override
            public void onResponse(@NonNull Call<HttpResponse<MyInformationResponse>> call, @NonNull Response<HttpResponse<MyInformationResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    DailyTask task = new DailyTask();
                    task.setTaskName(code);
                    task.setTaskStatus("claimed");
                    callback.onUpdated(task);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<MyInformationResponse>> call, @NonNull Throwable t) {
                logger.warn("reclaimDailyTask failed", t);
                callback.onError();
            }
        });
    }

    /** Tasks whose status is "completed": done, reward not yet claimed. */
    public static int countCompleted(GetDailyTaskResponse response) {
        int count = 0;
        if (response != null && response.getDailyTaskList() != null) {
            for (DailyTask task : response.getDailyTaskList()) {
                if ("completed".equals(task.getTaskStatus())) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The number of tasks completed and not yet claimed. */
    @Override
    public void getCompleteTaskCount(OldUser user, GetDataSourceCallback<Integer> callback) {
        getDailyTasks(user, new GetDataSourceCallback<GetDailyTaskResponse>() {
            @Override
            public void onLoaded(@NonNull GetDailyTaskResponse response) {
                callback.onLoaded(countCompleted(response));
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }
}
