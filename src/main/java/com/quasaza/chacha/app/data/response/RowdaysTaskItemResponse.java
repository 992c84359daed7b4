package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * One day of the daily-streak reward calendar: the day number, the reward's type and amount, and
 * whether that day's reward was claimed.
 */
public class RowdaysTaskItemResponse {
    @SerializedName("day")
    private int day;
    @SerializedName("type")
    private String type;
    @SerializedName("amount")
    private int amount;
    @SerializedName("status")
    private String status;

    public int getDay() {
        return day;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "RowdaysTaskItemResponse{day=" + day + ", type='" + type + "', amount=" + amount
                + ", status='" + status + "'}";
    }
}
