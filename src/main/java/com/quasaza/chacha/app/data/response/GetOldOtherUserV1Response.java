/*
 * Extends the V1 current-user response with a friendship status, a paid-messaging flag and an
 * invite channel. toOldRelationUser copies these into a new OldRelationUser along with some of the
 * inherited profile fields.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldRelationUser;
import com.google.gson.annotations.SerializedName;

public class GetOldOtherUserV1Response extends GetCurrentUserV1Response {
    @SerializedName(value = "friendship_status")
    private int relationshipType = 0;

    @SerializedName(value = "paid_to_send_message")
    private boolean payMessageStatusWithCurrentUser;

    @SerializedName(value = "inviteChannel")
    private int inviteChannel;

    public int getRelationshipType() {
        return relationshipType;
    }

    public boolean isPayMessageStatusWithCurrentUser() {
        return payMessageStatusWithCurrentUser;
    }

    public int getInviteChannel() {
        return inviteChannel;
    }

    @Override
    public String toString() {
        // Prints only two of the fields declared here, leaving out the inherited profile and the
        // invite channel.
        return "GetOldOtherUserV1Response{" +
                "relationshipType=" + relationshipType +
                ", payMessageStatusWithCurrentUser=" + payMessageStatusWithCurrentUser +
                '}';
    }

    /**
     * The inherited values come through the parent's getters. The ban state goes across as a
     * boolean from isBanned, and the paid-messaging flag is turned back into an int: 1 for true, 0
     * for false.
     */
    public OldRelationUser toOldRelationUser() {
        OldRelationUser oldUser = new OldRelationUser();
        oldUser.setUid(this.getUid());
        oldUser.setAvatar(this.getAvatar());
        oldUser.setMiniAvatar(this.getMiniAvatar());
        oldUser.setGender(this.getGender());
        oldUser.setFirstName(this.getFirstName());
        oldUser.setBirthday(this.getBirthday());
        oldUser.setName(this.getName());
        oldUser.setCountry(this.getCountry());
        oldUser.setCity(this.getCity());
        oldUser.setMoney(this.getMoney());
        oldUser.setBanned(this.isBanned());
        oldUser.setInstagramId(this.getInstagramId());
        oldUser.setSnapchatId(this.getSnapchatId());
        oldUser.setScore(this.getScore());
        oldUser.setInviteChannel(this.getInviteChannel());
        oldUser.setRelationshipType(this.relationshipType);
        oldUser.setPayMessageStatusWithCurrentUser(this.isPayMessageStatusWithCurrentUser() ? 1 : 0);
        return oldUser;
    }
}
