package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatchUser;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the match history: the rooms (each with its token, last activity time and the
 * users met there), whether a next page exists, and the cursor that asks for it.
 */
public class GetMatchListResponse {
    @SerializedName("list")
    private List<MatchRoomItem> list;
    @SerializedName("has_next")
    private boolean hasNext;
    @SerializedName("page_cursor")
    private String pageCursor;

    public List<MatchRoomItem> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    /**
     * The rooms of the page that hold at least one user, in server order. Never null.
     */
    public static List<MatchRoom> convert(GetMatchListResponse response) {
        List<MatchRoom> rooms = new ArrayList<>();
        if (response == null || response.list == null) {
            return rooms;
        }
        for (MatchRoomItem item : response.list) {
            if (item == null || item.users == null || item.users.isEmpty()) {
                continue;
            }
            List<OldMatchUser> users = new ArrayList<>();
            for (GetOldOtherUserV3Response user : item.users) {
                if (user != null) {
                    users.add(user.toOldMatchUser(false));
                }
            }
            if (users.isEmpty()) {
                continue;
            }
            MatchRoom room = new MatchRoom(users, null);
            room.setMatchRoomToken(item.matchRoomToken);
            room.setUpdatedAt(item.updatedAt);
            rooms.add(room);
        }
        return rooms;
    }

    public static class MatchRoomItem {
        @SerializedName("match_room_token")
        private String matchRoomToken;
        @SerializedName("updated_at")
        private long updatedAt;
        @SerializedName("users")
        private List<GetOldOtherUserV3Response> users;

        public String getMatchRoomToken() {
            return matchRoomToken;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public List<GetOldOtherUserV3Response> getUsers() {
            return users;
        }
    }
}
