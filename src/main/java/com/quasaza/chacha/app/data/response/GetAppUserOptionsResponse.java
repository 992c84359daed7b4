/*
 * Gson target for per-user app options: a new-discover flag, an invite code, whether the privilege
 * popup was shown, and a debug switch. convert copies all four into a new
 * AppUserOptionsInformation. Any boolean key missing from the JSON stays false.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppUserOptionsInformation;
import com.google.gson.annotations.SerializedName;

public class GetAppUserOptionsResponse {
    @SerializedName("is_using_new_discover")
    private boolean isUsingNewDiscover;

    @SerializedName("user_invite_code")
    private String userInviteCode;

    @SerializedName("showed_privilege_popup")
    private boolean isShownPrivilegePopup;

    @SerializedName("agora_debug_enabled")
    private boolean enableAgoraDebug;

    /**
     * Copies each of the four fields one to one. No defaults are applied beyond those Gson left in
     * place.
     */
    public static AppUserOptionsInformation convert(GetAppUserOptionsResponse response) {
        AppUserOptionsInformation information = new AppUserOptionsInformation();
        information.setUsingNewDiscover(response.getIsUsingNewDiscover());
        information.setUserInviteCode(response.getUserInviteCode());
        information.setShownPrivilegePopup(response.isShownPrivilegePopup());
        information.setEnableAgoraDebug(response.enableAgoraDebug());

        return information;
    }

    public boolean enableAgoraDebug() {
        return enableAgoraDebug;
    }

    public boolean getIsUsingNewDiscover() {
        return isUsingNewDiscover;
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public boolean isShownPrivilegePopup() {
        return isShownPrivilegePopup;
    }

    /**
     * The invite code is quoted, and the three booleans are printed as true or false.
     */
    @Override
    public String toString() {
        return "GetAppUserOptionsResponse{" +
                "isUsingNewDiscover=" + isUsingNewDiscover +
                ", userInviteCode='" + userInviteCode + '\'' +
                ", isShownPrivilegePopup=" + isShownPrivilegePopup +
                ", enableAgoraDebug=" + enableAgoraDebug +
                '}';
    }
}
