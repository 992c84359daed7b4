/*
 * Response to an add-friend call that wraps one relationship record. The record's embedded V3 user
 * is turned into the app's RelationUser together with the request origin.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.RelationUser;
import com.google.gson.annotations.SerializedName;

public class AddFriendV2Response {
    @SerializedName(value = "relationship")
    Relationship relationship;

    /**
     * Returns null when the relationship or its user is absent. Otherwise it converts the V3 user
     * and stamps it with the relationship's origin as source; for example, origin 3 gives a
     * RelationUser whose source is 3.
     */
    public RelationUser getRelationUser() {
        RelationUser relationUser = null;
        if (relationship != null && relationship.user != null) {
            relationUser = relationship.user.getRelationUser();
            relationUser.setSource(relationship.source);
        }
        return relationUser;
    }

    @Override
    public String toString() {
        return "AddFriendV2Response{" +
                "relationship=" + relationship +
                '}';
    }

    /**
     * Wire shape of one relationship. getRelationUser reads only user and source; the other fields
     * appear only in toString.
     */
    public static class Relationship {
        @SerializedName(value = "from")
        int fromUid;
        @SerializedName(value = "to")
        int toUid;
        @SerializedName(value = "status")
        int status;
        @SerializedName(value = "origin")
        int source;
        @SerializedName(value = "session")
        String session;
        @SerializedName(value = "user")
        GetOldOtherUserV3Response user;
        @SerializedName(value = "create_date_ts")
        int createAt;

        @Override
        public String toString() {
            return "Relationship{" +
                    "fromUid=" + fromUid +
                    ", toUid=" + toUid +
                    ", status=" + status +
                    ", source=" + source +
                    ", session='" + session + '\'' +
                    ", user=" + user +
                    ", createAt=" + createAt +
                    '}';
        }
    }
}
