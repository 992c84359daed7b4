/*
 * Declares the daily-task contract: fetch a user's task list, mark one task, identified by a
 * string code, as complete, and fetch the completed-task count, each answering through a callback.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;

public interface DailyTaskDataSource extends BaseDataSource{
    void getDailyTasks(OldUser user, GetDataSourceCallback<GetDailyTaskResponse> callback);
    void updateCompleteTask(OldUser user, String code, SetDataSourceCallback<DailyTask> callback);
    void getCompleteTaskCount(OldUser user, GetDataSourceCallback<Integer> callback);
}
