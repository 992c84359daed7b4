/*
 * Deprecated Gson target that pairs a user with relation data: a del value, a mute flag, a session
 * and a room id. toOldRelationUser builds the app model from the nested user, then overlays these
 * four values.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldRelationUser;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class GetRelationUserResponse {
    @SerializedName("user")
    private GetOldOtherUserV2Response user;

    /**
     * Long value read from the del key, 0 when that key is absent.
     */
    @SerializedName("del")
    private long lastDeletedAt;

    @SerializedName("mute")
    private boolean isMute;

    @SerializedName("session")
    private String session;

    @SerializedName("room_id")
    private String roomId;

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSession() {
        return session;
    }

    public GetOldOtherUserV2Response getUser() {
        return user;
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * Starts from the nested user's own conversion, then sets the four relation fields on it.
     * These values replace whatever that conversion had put in the same fields.
     */
    public OldRelationUser toOldRelationUser() {
        OldRelationUser oldRelationUser = user.toOldRelationUser();
        oldRelationUser.setLastDeletedAt(lastDeletedAt);
        oldRelationUser.setIsMute(isMute);
        oldRelationUser.setSession(session);
        oldRelationUser.setRoomId(roomId);
        return oldRelationUser;
    }

    @Override
    public String toString() {
        return "GetRelationUserResponse{" +
                "user=" + user +
                ", lastDeletedAt=" + lastDeletedAt +
                ", isMute=" + isMute +
                ", session='" + session + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
