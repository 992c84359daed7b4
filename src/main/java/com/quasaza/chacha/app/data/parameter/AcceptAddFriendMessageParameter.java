/*
 * Gson reads the JSON keys "origin" and "numberOfFriendsAdded" into source and friendsAddedCount.
 * With no setters, these values come only from deserialization, and a missing key leaves its field
 * at 0.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class AcceptAddFriendMessageParameter {
    @SerializedName("origin")
    int source;

    @SerializedName("numberOfFriendsAdded")
    int friendsAddedCount;


    public int getSource() {
        return source;
    }

    public int getFriendsAddedCount() {
        return friendsAddedCount;
    }

    @Override
    public String toString() {
        return "AcceptAddFriendMessageParameter{" +
                "source=" + source +
                ", friendsAddedCount=" + friendsAddedCount +
                '}';
    }
}
