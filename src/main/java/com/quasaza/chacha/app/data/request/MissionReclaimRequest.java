/*
 * Carries one integer task id, sent as "task_id" and 0 if it is never set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MissionReclaimRequest extends BaseRequest {

    @SerializedName("task_id")
    private int taskId;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
