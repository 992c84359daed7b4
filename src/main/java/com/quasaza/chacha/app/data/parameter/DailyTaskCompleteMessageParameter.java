/*
 * Gson model for a daily-task completion message: content and task_name are read into the two
 * fields behind these getters.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class DailyTaskCompleteMessageParameter {
    @SerializedName("content")
    private String content;
    @SerializedName("task_name")
    private String taskName;

    public String getContent() {
        return content;
    }

    public String getTaskName() {
        return taskName;
    }
}
