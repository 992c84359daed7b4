package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The invite links of the add-friends page, one per share channel, and the rewards an inviter
 * gets for each invited friend. A channel the server does not offer is null.
 */
public class GetAddFriendsLinksResponse extends BaseResponse {

    @SerializedName("add_friend_copy")
    private FriendLink addFriendCopy;

    @SerializedName("add_friend_messenger")
    private FriendLink addFriendMessenger;

    @SerializedName("add_friend_whatsapp")
    private FriendLink addFriendWhatsapp;

    @SerializedName("add_friend_snapchat")
    private FriendLink addFriendSnapchat;

    @SerializedName("add_friend_moreapps")
    private FriendLink addFriendMoreapps;

    @SerializedName("invite_rewards")
    private List<Integer> inviteRewards;

    public FriendLink getAddFriendCopy() {
        return addFriendCopy;
    }

    public FriendLink getAddFriendMessenger() {
        return addFriendMessenger;
    }

    public FriendLink getAddFriendWhatsapp() {
        return addFriendWhatsapp;
    }

    public FriendLink getAddFriendSnapchat() {
        return addFriendSnapchat;
    }

    public FriendLink getAddFriendMoreapps() {
        return addFriendMoreapps;
    }

    public List<Integer> getInviteRewards() {
        return inviteRewards;
    }

    /**
     * A share channel's link and the text shared with it.
     */
    public static class FriendLink {
        @SerializedName("link")
        private String link;

        @SerializedName("content")
        private String content;

        public String getLink() {
            return link;
        }

        public String getContent() {
            return content;
        }
    }
}
