/*
 * Response to an add-friend call, giving a status code, the other user in the
 * GetOldOtherUserV1Response shape, a room id and a session string.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AddFriendResponse {
    /**
     * Raw integer status as returned; nothing here maps it to meanings.
     */
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "user")
    private GetOldOtherUserV1Response friend;
    @SerializedName(value = "room_id")
    private String roomId;
    @SerializedName(value = "session")
    private String session;

    public GetOldOtherUserV1Response getFriend() {
        return friend;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public String getSession() {
        return session;
    }

    /**
     * Labelled "AddFriend" rather than with the class name in log output.
     */
    @Override
    public String toString() {
        return "AddFriend{" +
                "friend=" + friend +
                ", roomId='" + roomId + '\'' +
                ", status=" + status +
                ", session='" + session + '\'' +
                '}';
    }
}
