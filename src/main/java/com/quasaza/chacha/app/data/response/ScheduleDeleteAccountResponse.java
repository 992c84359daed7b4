/*
 * Reads "delete_at" as a long on top of BaseResponse, and it stays 0 when the key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ScheduleDeleteAccountResponse extends BaseResponse {

    @SerializedName("delete_at")
    private long deleteAt;

    public long getDeleteAt() {
        return deleteAt;
    }
}
