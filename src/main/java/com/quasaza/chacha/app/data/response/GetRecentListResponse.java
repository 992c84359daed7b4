/*
 * Parses one page of the recent-contacts history: a cursor, a has-next flag and a list of entries,
 * each holding a user and call details. convertRecentList turns the parsed entries into
 * RecentCardItem objects through each entry's convert. The user inside each entry becomes an
 * OldMatchUser with isOldCrossUser set to false. Callers page by sending the cursor back while
 * hasNext is true.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.RecentCardItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRecentListResponse {

    @SerializedName("has_next")
    private boolean hasNext;
    /**
     * The JSON key "cursor" is stored as nextToken, the value to send for the next page.
     */
    @SerializedName("cursor")
    private String nextToken;
    @SerializedName("history_list")
    private List<RecentCardResponse> historyList;

    /**
     * Static and null-tolerant: a null or empty list gives a new empty list, and otherwise it
     * converts every entry in order, for example three entries give three items.
     */
    public static List<RecentCardItem> convertRecentList(List<RecentCardResponse> recentCardResponseList) {
        List<RecentCardItem> recentCardItems = new ArrayList<>();
        if (recentCardResponseList != null && recentCardResponseList.size() > 0) {
            for (RecentCardResponse recentCardResponse : recentCardResponseList) {
                recentCardItems.add(recentCardResponse.convert());
            }
        }
        return recentCardItems;
    }

    public List<RecentCardResponse> getHistoryList() {
        return historyList;
    }

    public String getNextToken() {
        return nextToken;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    @Override
    public String toString() {
        // Logs only the size of the history list, or null when it is absent, not its entries.
        return "GetRecentListResponse{" +
                "hasNext=" + hasNext +
                ", nextToken='" + nextToken + '\'' +
                ", historyList=" + (historyList == null ? null : historyList.size()) +
                '}';
    }

    public static class RecentCardResponse {

        @SerializedName("created_at")
        long createdAt;
        @SerializedName("status")
        int status;
        @SerializedName("user")
        GetOldOtherUserV3Response user;
        @SerializedName("duration")
        long duration;
        @SerializedName("is_invisible")
        int isInvisible;

        /**
         * Needs a non-null user, since both toOldMatchUser and getUid are called on it;
         * isInvisible maps to true only when it equals 1, so 0 or 2 both give false.
         */
        public RecentCardItem convert() {
            RecentCardItem recentCardItem = new RecentCardItem();
            recentCardItem.setStatus(getStatus());
            recentCardItem.setCreatedAt(getCreatedAt());
            recentCardItem.setUser(user.toOldMatchUser(false));
            recentCardItem.setDuration(getDuration());
            recentCardItem.setIsInvisible(getIsInvisible() ==1 );
            recentCardItem.setUid(user.getUid());
            return recentCardItem;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getDuration() {
            return duration;
        }

        public int getIsInvisible() {
            return isInvisible;
        }

        public int getStatus() {
            return status;
        }

        public GetOldOtherUserV3Response getUser() {
            return user;
        }

        @Override
        public String toString() {
            // Omits duration and isInvisible, and user is printed through
            // GetOldOtherUserV3Response, which does not override toString.
            return "RecentCardItem{" +
                    ", createdAt=" + createdAt +
                    ", status=" + status +
                    ", user=" + user +
                    '}';
        }
    }
}
