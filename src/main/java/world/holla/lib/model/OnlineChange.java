package world.holla.lib.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user going online or offline, as sent in an OnlineChange command.
 */
public class OnlineChange {

    @SerializedName("userId")
    private String userId;

    @SerializedName("online")
    private boolean online;

    public OnlineChange() {
    }

    public OnlineChange(String userId, boolean online) {
        this.userId = userId;
        this.online = online;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public String toString() {
        return "OnlineChange{userId='" + userId + "', online=" + online + '}';
    }
}
