/*
 * Carries the user id and room id of a screenshot-report message, filled from the user_id and
 * room_id JSON keys and read back through plain getters.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ReportScreenshotMessageParameter {
    @SerializedName("user_id")
    long userId;
    @SerializedName("room_id")
    String roomId;

    public String getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "ReportScreenshotMessageParameter{" +
                "userId=" + userId +
                ", roomId=" + roomId +
                '}';
    }
}
