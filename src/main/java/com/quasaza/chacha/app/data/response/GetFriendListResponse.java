/*
 * Decodes a friend list in which each item wraps another user's profile together with how and when
 * the friendship began, and flattens it into RelationUser objects. getRelationUsers asks each
 * nested GetOldOtherUserV3Response for its RelationUser and then stamps the friendship data onto
 * it.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.RelationUser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFriendListResponse {
    @SerializedName(value = "friend_list")
    List<Friend> friends;

    public List<RelationUser> getRelationUsers() {
        List<RelationUser> relationUsers = new ArrayList<>();
        // Each result is marked as a friend and gets the item's origin code and creation
        // timestamp. The friends list must be non-null, and so must each item's user.
        for (Friend friend : friends) {
            RelationUser relationUser = friend.user.getRelationUser();
            relationUser.setSource(friend.source);
            relationUser.setFriendCreatedAt(friend.createAt);
            relationUser.setIsFriend(true);
            relationUsers.add(relationUser);
        }
        return relationUsers;
    }

    @Override
    public String toString() {
        return "GetFriendListResponse{" +
                "friends=" + friends +
                '}';
    }

    public static class Friend {
        @SerializedName(value = "origin")
        int source;

        @SerializedName(value = "user")
        GetOldOtherUserV3Response user;

        /**
         * Timestamp from "create_date_ts", stored as an int.
         */
        @SerializedName(value = "create_date_ts")
        int createAt;

        @Override
        public String toString() {
            return "Friend{" +
                    "source=" + source +
                    ", user=" + user +
                    '}';
        }
    }
}
