/*
 * Gson model of an invite status, holding the channel key and name, the invite and accepted times
 * as strings, and a nested FriendsStatusBean with the friend's id and status codes. Only
 * FriendsStatusBean.getInviteTime substitutes a value when the time is missing. The outer
 * getInviteTime and getAcceptedTime return the raw strings, which may be null.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TwoPInviteStatus {
    /**
     * This JSON key is camelCase, unlike the snake_case keys of the other fields, so it must match
     * the payload's key exactly.
     */
    @SerializedName("friendsStatus")
    private FriendsStatusBean friendsStatus;

    public TwoPInviteStatus() {
    }

    @SerializedName("media_key")
    private String channelKey;

    @SerializedName("room_id")
    private String channelName;

    /**
     * Kept as a string; no getter here converts it to a number.
     */
    @SerializedName("invite_time")
    private String inviteTime;

    @SerializedName("accepted_time")
    private String acceptedTime;



    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public FriendsStatusBean getFriendsStatus() {
        return friendsStatus;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getAcceptedTime() {
        return acceptedTime;
    }

    public void setFriendsStatus(FriendsStatusBean friendsStatus) {
        this.friendsStatus = friendsStatus;
    }

    public static class FriendsStatusBean {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("active_status")
        private int activeStatus;
        @SerializedName("invite_status")
        private int inviteStatus;
        @SerializedName("invite_time")
        private String inviteTime;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(int activeStatus) {
            this.activeStatus = activeStatus;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public String getInviteTime() {
            // An empty or null value falls back to the current time in epoch milliseconds as a
            // decimal string. Callers always get a string, but a fresh one on each call, and
            // toString below still shows the raw field.
            return TextUtils.isEmpty(inviteTime) ? System.currentTimeMillis() + "" : inviteTime;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        @Override
        public String toString() {
            return "FriendsStatusBean{" +
                    "userId=" + userId +
                    ", activeStatus=" + activeStatus +
                    ", inviteStatus=" + inviteStatus +
                    ", inviteTime='" + inviteTime + '\'' +
                    '}';
        }
    }

    /**
     * Omits inviteTime and acceptedTime, so logged output lacks both.
     */
    @Override
    public String toString() {
        return "TwoPInviteStatus{" +
                "friendsStatus=" + friendsStatus +
                ", channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
