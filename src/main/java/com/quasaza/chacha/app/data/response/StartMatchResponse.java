/*
 * Parses the reply to a match start request into a match token, several counters, limit flags, the
 * "gender" string, money, a ban status and a gem type. All values come from Gson and there are no
 * setters, so each value stays as parsed, with 0, false or null for any key the reply omits.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class StartMatchResponse extends BaseResponse {

    @SerializedName("match_token")
    private String matchToken;

    @SerializedName("spare_times")
    private int spareTimes;

    @SerializedName("is_first")
    private boolean isFirst;

    @SerializedName("match_times")
    private int matchTimes;

    @SerializedName("add_times")
    private int addTimes;

    @SerializedName("key_max_number")
    private int keyMaxNumber;

    /**
     * The key "request_limit" fills this field, and it is read through isRequestLimit().
     */
    @SerializedName("request_limit")
    private boolean isRequestLimit;

    @SerializedName("gender_limit")
    private boolean genderLimit;

    @SerializedName("gender")
    private String gender;

    /**
     * "total_times" and "used_times" arrive as separate ints, and this class derives neither from
     * the other, so a remaining count must come from spare_times or be worked out by the caller.
     */
    @SerializedName("total_times")
    private int totalTimes;

    @SerializedName("used_times")
    private int usedTimes;

    @SerializedName("costs_history")
    private int costsHistory;

    @SerializedName("money")
    private int money;

    /**
     * "ban_status" is an int code with no named constants in this class, and it is 0 when the key
     * is absent.
     */
    @SerializedName("ban_status")
    private int banStatus;

    @SerializedName("gem_type")
    private String gemType;

    /**
     * The kind of gems the request spent, empty when it spent none.
     */
    public String getGemType() {
        return gemType;
    }

    public int getAddTimes() {
        return addTimes;
    }

    public int getBanStatus() {
        return banStatus;
    }

    public int getCostsHistory() {
        return costsHistory;
    }

    public String getGender() {
        return gender;
    }

    public int getKeyMaxNumber() {
        return keyMaxNumber;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public String getMatchToken() {
        return matchToken;
    }

    public int getMoney() {
        return money;
    }

    public int getSpareTimes() {
        return spareTimes;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isGenderLimit() {
        return genderLimit;
    }

    public boolean isRequestLimit() {
        return isRequestLimit;
    }

    /**
     * Prints only money, matchToken, isRequestLimit and spareTimes, so the counters, gender, ban
     * status and gem type do not appear in logs.
     */
    @Override
    public String toString() {
        return "StartMatchResponse{" +
                "money=" + money +
                ", matchToken='" + matchToken + '\'' +
                ", isRequestLimit=" + isRequestLimit +
                ", spareTimes=" + spareTimes +
                '}';
    }
}
