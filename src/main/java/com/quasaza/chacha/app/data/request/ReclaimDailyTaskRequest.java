/*
 * Request body naming one daily task by task_name, the same key the completion message carries.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReclaimDailyTaskRequest extends BaseRequest {

    @SerializedName("task_name")
    private String taskName;

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
