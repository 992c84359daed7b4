/*
 * Describes a report image upload: the extension, which defaults to "jpeg", plus a reporter id and
 * a room id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetReportUploadRequest extends BaseRequest {

    @SerializedName("extension")
    private String extension = "jpeg";

    /**
     * Sent as "reporter_id"; setReportUserId is the only way to fill it, so it stays null
     * otherwise.
     */
    @SerializedName("reporter_id")
    private String reportUserId;

    @SerializedName("room_id")
    private String roomId;

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
