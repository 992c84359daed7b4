/*
 * Heartbeat payload made of string fields: gender, country, app key, status, uid, time, sign, work
 * status and app status. Each field maps to its own JSON key. Unlike most requests here, it does
 * not extend BaseRequest, so it carries no inherited fields. Callers fill it through setters, and
 * toString renders only the three status fields, as labelled codes.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class HeartRequest {
    @SerializedName("gender")
    private String gender;
    @SerializedName("country")
    private String country;
    @SerializedName("appkey")
    private String appkey;
    @SerializedName("status")
    private String status;
    @SerializedName("uid")
    private String uid;
    /**
     * Sent under the one-letter key "t" rather than a key named after the field.
     */
    @SerializedName("t")
    private String time;
    @SerializedName("sign")
    private String sign;
    @SerializedName("work_status")
    private String workStatus;
    @SerializedName("app_status")
    private String appStatus;

    public HeartRequest() {
    }

    public String getAppStatus() {
        return appStatus;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Maps each status code from "1" through "7" to a label that starts with the code itself, and
     * any other value gives an empty label. status must not be null here, because a switch on a
     * null String throws NullPointerException.
     */
    @Override
    public String toString() {
        String statusName;
        switch (status) {
            case "1":
                statusName = "1空闲";
                break;
            case "2":
                statusName = "2匹配中";
                break;
            case "3":
                statusName = "3普通rvc中";
                break;
            case "4":
                statusName = "4Freetrail";
                break;
            case "5":
                statusName = "5rvc转pc——rvc阶段";
                break;
            case "6":
                statusName = "6rvc转pc——pc阶段,（rvc成功转为pc）";
                break;
            case "7":
                statusName = "7普通pc";
                break;
            default:
                statusName = "";
                break;
        }
        // Each of these is two-way: only the exact string "1" picks the first label, and every
        // other value, null included, falls to the "2" label.
        return "HeartRequest{" +
                "status='" + statusName + '\'' +
                ", workStatus='" + ("1".equals(workStatus) ? "1上班" : "2下班") + '\'' +
                ", appStatus='" + ("1".equals(appStatus) ? "1前台" : "2后台") + '\'' +
                '}';
    }
}
