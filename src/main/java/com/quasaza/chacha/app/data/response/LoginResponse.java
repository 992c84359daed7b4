/*
 * Carries the full reply to a login. It holds account flags (new registration, profile complete),
 * block and appeal details, age checks, related account info, a register token and a login key,
 * plus the user and app info blocks. getCurrentUser turns the inherited "user" object into an
 * OldUser and stamps it with the new-registration flag. getAppInformations flattens the nested
 * "app_info" into a list of AppInformation. Both read nested objects, so the reply must contain
 * the matching keys.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * MyInformationResponse supplies the "user" object that getCurrentUser reads.
 */
public class LoginResponse extends MyInformationResponse {

    @SerializedName("is_new_registration")
    private boolean isNewRegistration;
    @SerializedName("is_complete")
    private boolean isComplete;
    @SerializedName("warning_text")
    private String waringText;
    @SerializedName("appeal_status")
    private int appealStatus;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("unlock_in")
    private int unlockRemain;
    @SerializedName("block_days")
    private long blockDays;
    @SerializedName("msg")
    private String msg;
    @SerializedName("register_token")
    private String registerToken;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("extra")
    private String extra;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("age")
    private int age;
    @SerializedName("age_appeal_status")
    int ageAppealStatus;
    @SerializedName("age_banned")
    int ageBanned;
    @SerializedName("related_uid")
    String relatedUid;
    @SerializedName("related_ip")
    String relatedIp;
    @SerializedName("related_device")
    String relatedDevice;
    @SerializedName("auth")
    String auth;
    @SerializedName("union_uid")
    long unionUid;
    @SerializedName("app_info")
    private GetAppInfoResponse getAppInfoResponse;
    @SerializedName("login_key")
    String loginKey;

    public int getAge() {
        return age;
    }

    public int getAgeAppealStatus() {
        return ageAppealStatus;
    }

    public int getAgeBanned() {
        return ageBanned;
    }

    /**
     * Builds a new list in a fixed order: app config, notice info, version info, porn config, porn
     * config again, then event info, six entries in all. Each sub-response except the event info
     * goes through its own convert before getAppInformation is read; the event info is read
     * directly.
     */
    public List<AppInformation> getAppInformations() {
        List<AppInformation> list = new ArrayList<>();
        GetAppInfoResponse getAppInfoResponse = getGetAppInfoResponse();
        list.add(GetAppConfigResponse.convert(getAppInfoResponse.getGetAppConfigResponse()).getAppInformation());
        list.add(GetAppNoticeInfoResponse.convert(getAppInfoResponse.getGetAppNoticeInfoResponse()).getAppInformation());
        list.add(GetAppVersionInfoResponse.convert(getAppInfoResponse.getGetAppVersionInfoResponse()).getAppInformation());
        list.add(GetPornConfigResponse.convert(getAppInfoResponse.getGetPornConfigResponse()).getAppInformation());
        list.add(GetPornConfigResponse.convert(getAppInfoResponse.getGetPornConfigResponse()).getAppInformation());
        list.add(getAppInfoResponse.getAppInfoEventResponse().getAppInformation());
        return list;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public String getAuth() {
        return auth;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getBlockDays() {
        return blockDays;
    }

    /**
     * Converts the "user" object with toOldUser, then copies isNewRegistration onto it, so the
     * result carries whether this login was a new registration.
     */
    public OldUser getCurrentUser() {
        OldUser oldUser = getGetCurrentUserResponse().toOldUser();
        oldUser.setNewRegistration(isNewRegistration());
        return oldUser;
    }

    public String getExtra() {
        return extra;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public GetAppInfoResponse getGetAppInfoResponse() {
        return getAppInfoResponse;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getMsg() {
        return msg;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public String getRelatedDevice() {
        return relatedDevice;
    }

    public String getRelatedIp() {
        return relatedIp;
    }

    public String getRelatedUid() {
        return relatedUid;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public int getUnlockRemain() {
        return unlockRemain;
    }

    public String getWaringText() {
        return waringText;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    /**
     * These setters let the flags change after parsing. getCurrentUser reads isNewRegistration at
     * call time, so a change made before that call shows up in the returned user.
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setNewRegistration(boolean newRegistration) {
        isNewRegistration = newRegistration;
    }

    /**
     * Prints only the completion flag, the app info and the new-registration flag.
     */
    @Override
    public String toString() {
        return "FacebookLoginResponse{" +
                "isComplete=" + isComplete +
                ", getAppInfoResponse=" + getAppInfoResponse +
                ", isNewRegistration=" + isNewRegistration +
                '}';
    }

}
