/*
 * Local implementation of the daily-task contract whose methods all have empty bodies. None of
 * them touches storage or invokes the callback it is given, so a caller waiting on onLoaded or
 * onUpdated from this class gets no reply.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.data.source.DailyTaskDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskLocalDataSource implements DailyTaskDataSource {
    private static final Logger logger = LoggerFactory.getLogger(DailyTaskLocalDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void getDailyTasks(OldUser user, GetDataSourceCallback<GetDailyTaskResponse> callback) {
    }

    @Override
    public void updateCompleteTask(OldUser user, String code, SetDataSourceCallback<DailyTask> callback) {
    }

    @Override
    public void getCompleteTaskCount(OldUser user, GetDataSourceCallback<Integer> callback) {

    }
}
