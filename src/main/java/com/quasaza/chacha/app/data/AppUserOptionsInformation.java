/*
 * Holds per-user app options: a new-discover switch, the user's invite code, whether the privilege
 * popup has been shown, and a debug flag. These options round-trip through AppInformation under
 * the key APP_USER_OPTIONS. getAppInformation writes the fields out as JSON via GsonConverter, and
 * convert reads such an entry back into an instance.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

public class AppUserOptionsInformation {

    /**
     * The field keeps its is prefix, but its accessor pair is
     * isUsingNewDiscover/setUsingNewDiscover. Serialization through GsonConverter.toJson(this) may
     * use the field name rather than the accessor names.
     */
    private boolean isUsingNewDiscover;
    private String userInviteCode;
    private boolean isShownPrivilegePopup;
    private boolean enableAgoraDebug;

    /**
     * This is the reverse of getAppInformation. GsonConverter.fromAppInformation decodes the
     * stored value into a new instance, and any field missing from the stored data keeps its Java
     * default of false or null.
     */
    public static AppUserOptionsInformation convert(AppInformation appInformation) {
        return GsonConverter.fromAppInformation(appInformation, AppUserOptionsInformation.class);
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public void setUserInviteCode(String userInviteCode) {
        this.userInviteCode = userInviteCode;
    }

    public void setShownPrivilegePopup(boolean shownPrivilegePopup) {
        isShownPrivilegePopup = shownPrivilegePopup;
    }

    public boolean isUsingNewDiscover() {
        return isUsingNewDiscover;
    }

    public void setUsingNewDiscover(boolean usingNewDiscover) {
        isUsingNewDiscover = usingNewDiscover;
    }

    public boolean isShownPrivilegePopup() {
        return isShownPrivilegePopup;
    }

    /**
     * This reader has no is or get prefix, so it is called as enableAgoraDebug() and the getter
     * and setter do not form a matching pair.
     */
    public boolean enableAgoraDebug() {
        return enableAgoraDebug;
    }

    public void setEnableAgoraDebug(boolean enableAgoraDebug) {
        this.enableAgoraDebug = enableAgoraDebug;
    }

    /**
     * Snapshots the current fields. A stored entry changes only when this is called again and the
     * result is saved.
     */
    public AppInformation getAppInformation() {
        return new AppInformation("APP_USER_OPTIONS", GsonConverter.toJson(this));
    }

    @Override
    public String toString() {
        return "AppUserOptionsInformation{" +
                "isUsingNewDiscover=" + isUsingNewDiscover +
                ", userInviteCode='" + userInviteCode + '\'' +
                ", isShownPrivilegePopup=" + isShownPrivilegePopup +
                ", enableAgoraDebug=" + enableAgoraDebug +
                '}';
    }
}
