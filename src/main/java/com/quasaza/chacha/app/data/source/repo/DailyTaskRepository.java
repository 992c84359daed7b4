package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.DailyTaskDataSource;
import com.quasaza.chacha.app.data.source.local.DailyTaskLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.DailyTaskRemoteDataSource;

/**
 * The daily tasks, kept in memory once loaded from the server. refresh() drops the copy, and so
 * does a claimed reward, so the next read asks the server again. The local source keeps nothing.
 */
public class DailyTaskRepository implements DailyTaskDataSource {
    private final DailyTaskLocalDataSource mLocalDataSource;
    private final DailyTaskRemoteDataSource mRemoteDataSource;
    private GetDailyTaskResponse mCachedResponse;

    public DailyTaskRepository(DailyTaskLocalDataSource localDataSource, DailyTaskRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void refresh() {
        mCachedResponse = null;
        mLocalDataSource.refresh();
    }

    @Override
    public void getDailyTasks(OldUser user, BaseDataSource.GetDataSourceCallback<GetDailyTaskResponse> callback) {
        if (mCachedResponse != null) {
            callback.onLoaded(mCachedResponse);
            return;
        }
        mRemoteDataSource.getDailyTasks(user, new BaseDataSource.GetDataSourceCallback<GetDailyTaskResponse>() {
            @Override
            public void onLoaded(@NonNull GetDailyTaskResponse response) {
                mCachedResponse = response;
                callback.onLoaded(response);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void updateCompleteTask(OldUser user, String code, BaseDataSource.SetDataSourceCallback<DailyTask> callback) {
        mRemoteDataSource.updateCompleteTask(user, code, new BaseDataSource.SetDataSourceCallback<DailyTask>() {
            @Override
            public void onUpdated(@NonNull DailyTask task) {
                mCachedResponse = null;
                callback.onUpdated(task);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void getCompleteTaskCount(OldUser user, BaseDataSource.GetDataSourceCallback<Integer> callback) {
        getDailyTasks(user, new BaseDataSource.GetDataSourceCallback<GetDailyTaskResponse>() {
            @Override
            public void onLoaded(@NonNull GetDailyTaskResponse response) {
                callback.onLoaded(DailyTaskRemoteDataSource.countCompleted(response));
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }
}
