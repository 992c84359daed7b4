/*
 * Sends a batch of invitations as the JSON array user_list, with each element a SendInvite
 * serialized as a nested object.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendInviteListRequest extends BaseRequest {

    @SerializedName("user_list")
    private List<SendInvite> userList;

    public void setUserList(List<SendInvite> userList) {
        this.userList = userList;
    }


    /**
     * A static nested class, so Gson can build and serialize it without an outer instance. Each
     * entry may carry a name, a phone number, an account id and a channel code; strings that are
     * never set stay null.
     */
    public static class SendInvite{
        @SerializedName("name")
        private String name;

        @SerializedName("tel")
        private String telNumber;

        @SerializedName("facebook_id")
        private String facebookId;

        /**
         * A plain int whose possible values are not defined in this code; it is 0 if never set.
         */
        @SerializedName("invite_channel")
        private int inviteChannel;

        public void setName(String name) {
            this.name = name;
        }

        public void setInviteChannel(int inviteChannel) {
            this.inviteChannel = inviteChannel;
        }

        public void setFacebookId(String facebookId) {
            this.facebookId = facebookId;
        }

        public void setTelNumber(String telNumber) {
            this.telNumber = telNumber;
        }
    }
}
