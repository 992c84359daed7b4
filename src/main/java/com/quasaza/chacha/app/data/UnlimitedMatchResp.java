/*
 * Gson model of a user's unlimited-match state: an end timestamp, a subscription flag that arrives
 * as an int, and a session count, each exposed through plain getters and setters.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * 无限畅聊数据
 */
public class UnlimitedMatchResp {

    /**
     * 无限畅聊结束时间戳
     */
    @SerializedName("unlimited_match_end_at")
    private long endAt;

    /**
     * 是否无限畅聊用户
     */
    @SerializedName("unlimited_match_subscription")
    private int isSubscription;

    /**
     * 无限畅聊次数
     */
    @SerializedName("unlimited_match_session_times")
    private int sessionTimes;

    public long getEndAt() {
        return endAt;
    }

    public int getSessionTimes() {
        return sessionTimes;
    }

    public boolean isSubscription() {
        // Only the value 1 counts as subscribed; 0, 2 or any other integer returns false.
        return isSubscription == 1;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    /**
     * The setter takes the raw int, not a boolean, so passing 1 is what makes isSubscription
     * return true.
     */
    public void setIsSubscription(int isSubscription) {
        this.isSubscription = isSubscription;
    }

    public void setSessionTimes(int sessionTimes) {
        this.sessionTimes = sessionTimes;
    }
}
