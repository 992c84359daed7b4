/*
 * Models a server reply holding two lists of friend status records, one under friendsStatus and
 * one under recentInvite, each filled by Gson into FriendsStatusBean objects. getFriendListStatus
 * and getRecentFriendListStatus turn those beans into TwoPFriendStatus objects for the rest of the
 * app, copying user id, active status, invite status and invite time field by field. Only the
 * friends list has a setter here, so recentFriends is filled only through parsing.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.TwoPFriendStatus;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetTwoPFriendStatusResponse {

    public List<FriendsStatusBean> getFriends() {
        return friends;
    }

    public List<FriendsStatusBean> getRecentFriends() {
        return recentFriends;
    }

    public void setFriends(List<FriendsStatusBean> friends) {
        this.friends = friends;
    }

    @SerializedName("friendsStatus")
    private List<FriendsStatusBean> friends;

    @SerializedName("recentInvite")
    private List<FriendsStatusBean> recentFriends;

    /**
     * Builds a fresh list on every call, one TwoPFriendStatus per bean in the same order, so two
     * beans give two entries. The friends list must be non-null, since the for-each dereferences
     * it; an empty list gives an empty result.
     */
    public List<TwoPFriendStatus> getFriendListStatus(){
        List<TwoPFriendStatus> friendStatusList=new ArrayList<>();
        for (FriendsStatusBean friendsStatusBean:friends){
            TwoPFriendStatus twoPFriendStatus=new TwoPFriendStatus();
            twoPFriendStatus.setUserId(friendsStatusBean.getUserId());
            twoPFriendStatus.setActiveStatus(friendsStatusBean.getActiveStatus());
            twoPFriendStatus.setInviteStatus(friendsStatusBean.getInviteStatus());
            twoPFriendStatus.setInviteTime(friendsStatusBean.getInviteTime());
            friendStatusList.add(twoPFriendStatus);
        }
        return friendStatusList;
    }

    /**
     * Same per-bean copy as getFriendListStatus, run over the recentInvite list; it likewise needs
     * that list to be non-null.
     */
    public List<TwoPFriendStatus> getRecentFriendListStatus(){
        List<TwoPFriendStatus> friendStatusList=new ArrayList<>();
        for (FriendsStatusBean friendsStatusBean:recentFriends){
            TwoPFriendStatus twoPFriendStatus=new TwoPFriendStatus();
            twoPFriendStatus.setUserId(friendsStatusBean.getUserId());
            twoPFriendStatus.setActiveStatus(friendsStatusBean.getActiveStatus());
            twoPFriendStatus.setInviteStatus(friendsStatusBean.getInviteStatus());
            twoPFriendStatus.setInviteTime(friendsStatusBean.getInviteTime());
            friendStatusList.add(twoPFriendStatus);
        }
        return friendStatusList;
    }

    public static class FriendsStatusBean {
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

        public long getInviteTime() {
            return inviteTime;
        }

        public void setInviteTime(long inviteTime) {
            this.inviteTime = inviteTime;
        }

        /**
         * Gson maps these snake_case keys to the fields; invite_time is read as a long, the other
         * three as int.
         */
        @SerializedName("user_id")
        private int userId;
        @SerializedName("active_status")
        private int activeStatus;
        @SerializedName("invite_status")
        private int inviteStatus;
        @SerializedName("invite_time")
        private long inviteTime;
    }
}
