/*
 * Reads a reward result: money, a result code from "res", a score and an event type.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetRewardResponse extends BaseResponse {
    @SerializedName("money")
    private int money;
    @SerializedName("res")
    private int result;
    @SerializedName("score")
    private int score;
    @SerializedName("event_type")
    private String eventType;

    public int getMoney() {
        return money;
    }

    public int getResult() {
        return result;
    }

    public int getScore() {
        return score;
    }

    /**
     * True only on an exact, case-sensitive match with the literal; a null or any other event type
     * gives false.
     */
    public boolean isEasterEvent() {
        return "event_2022_easter".equals(eventType);
    }
}
