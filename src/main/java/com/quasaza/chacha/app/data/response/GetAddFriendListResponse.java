/*
 * Parses the pending friend-invite list and turns each invite into the app's FriendRequest model.
 * Each AddFriend entry holds the two uids, the other user's V3 profile, a session, a creation time
 * and an origin. getFriendRequest copies these onto a new FriendRequest and derives the banned
 * flag and the direction status.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.FriendRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddFriendListResponse {
    @SerializedName(value = "invite_list")
    List<AddFriend> addFriends;

    /**
     * Returns the parsed list itself, which is null if "invite_list" was absent.
     */
    public List<AddFriend> getAddFriends() {
        return addFriends;
    }

    @Override
    public String toString() {
        return "GetAddFriendListResponse{" +
                "addFriends=" + addFriends +
                '}';
    }

    public static final class AddFriend {
        @SerializedName(value = "from")
        int fromUid;
        @SerializedName(value = "to")
        int toUid;
        @SerializedName(value = "user")
        GetOldOtherUserV3Response user;
        @SerializedName(value = "session")
        String session;
        @SerializedName(value = "create_date_ts")
        int createAt;
        @SerializedName(value = "origin")
        int source;

        @Override
        public String toString() {
            return "AddFriend{" +
                    "fromUid=" + fromUid +
                    ", toUid=" + toUid +
                    ", user=" + user +
                    ", session='" + session + '\'' +
                    ", createAt=" + createAt +
                    ", source=" + source +
                    '}';
        }

        /**
         * Builds a fresh FriendRequest on each call from this entry plus its user. user must be
         * non-null, or the first user access throws NullPointerException. With user uid 42, an
         * entry whose fromUid is 42 gets status 2, and one whose fromUid is 7 gets status 1.
         */
        public FriendRequest getFriendRequest() {
            FriendRequest friendRequest = new FriendRequest();
            friendRequest.setSession(session);
            friendRequest.setCreateAt(createAt);
            friendRequest.setSource(source);
            friendRequest.setUid(user.getUid());
            friendRequest.setGender(user.getGender());
            // Only the value 1 counts as banned; 0, 2 or any other integer gives false.
            friendRequest.setBanned(user.getBanned() == 1);
            friendRequest.setPraise(user.getPraise());
            friendRequest.setFirstName(user.getFirstName());
            friendRequest.setBirthday(user.getBirthday());
            friendRequest.setUserName(user.getUserName());
            friendRequest.setAvatar(user.getAvatar());
            friendRequest.setCity(user.getCity());
            friendRequest.setCountry(user.getCountry());
            friendRequest.setMoney(user.getMoney());
            friendRequest.setMiniAvatar(user.getMiniAvatar());
            friendRequest.setInstagramId(user.getInstagramId());
            friendRequest.setSnapchatId(user.getSnapchatId());
            // 2 when the request came from this user, otherwise 1
            friendRequest.setStatus(fromUid == user.getUid() ? 2 : 1);
            return friendRequest;
        }
    }
}
