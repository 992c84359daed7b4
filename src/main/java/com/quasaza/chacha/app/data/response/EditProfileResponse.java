/*
 * Result of a profile edit, echoing the saved icon values, two audit flags, first name, social
 * ids, age and a nested current-user object. It has a setter for every field, so app code can
 * adjust a parsed instance before passing it on.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class EditProfileResponse {
    @SerializedName(value = "icon")
    private String icon;
    /**
     * The small icon is read from "icon_mini" and kept apart from the full icon.
     */
    @SerializedName("icon_mini")
    private String iconMini;
    /**
     * Both audit values stay raw ints; nothing here turns them into booleans, unlike the "== 1"
     * checks used in the conversation and friend-request mappings.
     */
    @SerializedName(value = "is_audit_icon")
    private int isAuditIcon;
    @SerializedName(value = "is_audit_icon_bytupu")
    private int isAuditBytupu;
    @SerializedName(value = "first_name")
    private String firstName;
    @SerializedName(value = "instagram_id")
    private String instagramId;
    @SerializedName(value = "snapchat_id")
    private String snapchatId;
    /**
     * Primitive, so a missing age key leaves 0.
     */
    @SerializedName(value = "age")
    private int age;
    /**
     * Nested "user" object; the m prefix belongs only to the field, and the getter and setter drop
     * it.
     */
    @SerializedName(value = "user")
    private GetCurrentUserV3Response mCurrentUserV3Response;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public int getIsAuditIcon() {
        return isAuditIcon;
    }

    public void setIsAuditIcon(int isAuditIcon) {
        this.isAuditIcon = isAuditIcon;
    }

    public int getIsAuditBytupu() {
        return isAuditBytupu;
    }

    public void setIsAuditBytupu(int isAuditBytupu) {
        this.isAuditBytupu = isAuditBytupu;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns the nested user as parsed, which is null when the server omits "user".
     */
    public GetCurrentUserV3Response getCurrentUserV3Response() {
        return mCurrentUserV3Response;
    }

    public void setCurrentUserV3Response(GetCurrentUserV3Response currentUserV3Response) {
        this.mCurrentUserV3Response = currentUserV3Response;
    }

    /**
     * Includes every field, with the nested user printed through its own toString.
     */
    @Override
    public String toString() {
        return "EditProfileResponse{" +
                "icon='" + icon + '\'' +
                ", iconMini='" + iconMini + '\'' +
                ", isAuditIcon=" + isAuditIcon +
                ", isAuditBytupu=" + isAuditBytupu +
                ", firstName='" + firstName + '\'' +
                ", instagramId='" + instagramId + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", age=" + age +
                ", mCurrentUserV3Response=" + mCurrentUserV3Response +
                '}';
    }
}
