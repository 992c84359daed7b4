package world.holla.lib.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracked users that are online now.
 */
public class OnlineIds {

    @SerializedName("userIds")
    private List<String> userIds;

    public OnlineIds() {
        this(new ArrayList<>());
    }

    public OnlineIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    @Override
    public String toString() {
        return "OnlineIds{userIds=" + userIds + '}';
    }
}
