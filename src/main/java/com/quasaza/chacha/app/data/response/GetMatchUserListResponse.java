/*
 * Parses a "list" of user entries and an "is_next" flag, and the static convert turns that list
 * into OldMatchUser objects.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetMatchUserListResponse {

    /**
     * Never returns null: a null response or a missing list gives an empty list, and otherwise
     * each entry is converted in order by its own toOldMatchUser.
     */
    public static List<OldMatchUser> convert(GetMatchUserListResponse response) {
        List<OldMatchUser> oldMatchUsers = new ArrayList<>();
        if (response == null || response.matchUsers == null) {
            return oldMatchUsers;
        }
        for (GetOldOtherUserV2Response user : response.getMatchUsers()) {
            oldMatchUsers.add(user.toOldMatchUser());
        }
        return oldMatchUsers;
    }

    @SerializedName("list")
    private List<GetOldOtherUserV2Response> matchUsers;

    @SerializedName("is_next")
    private boolean hasNext;

    public List<GetOldOtherUserV2Response> getMatchUsers() {
        return matchUsers;
    }

    @Override
    public String toString() {
        return "GetMatchUserListResponse{" +
                "matchUsers=" + matchUsers +
                '}';
    }
}
