/*
 * Holds a Gson-mapped page of cross conversations. The "list" array becomes
 * CrossConversationResponse entries, and "cursor" and "has_next" carry paging state next to the
 * fields inherited from BaseResponse. Each entry is a plain holder read through getters, and
 * nothing here converts or checks values. A JSON key that is missing leaves String and List fields
 * null and primitive fields at zero or false.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCrossConversationListResponse extends BaseResponse {
    /**
     * Package-private, unlike the two paging fields below. Gson fills it through reflection either
     * way.
     */
    @SerializedName("list")
    List<CrossConversationResponse> conversations;
    /**
     * An opaque paging token returned as received; nothing here parses it.
     */
    @SerializedName("cursor")
    private String cursor;
    @SerializedName("has_next")
    private boolean hasNext;

    public List<CrossConversationResponse> getConversations() {
        return conversations;
    }

    public String getCursor() {
        return cursor;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * One conversation entry from the "list" array. Any key missing from the JSON leaves its
     * primitive field at zero or false.
     */
    public static class CrossConversationResponse {
        @SerializedName("conv_id")
        String convId;
        @SerializedName("is_match_plus")
        boolean isMatchPlus;
        @SerializedName("origin")
        String origin;
        /**
         * Gson reads the "match_plus_requests" array as boxed Long values. The getter returns that
         * same list, or null when the key is absent.
         */
        @SerializedName("match_plus_requests")
        List<Long> matchPlusRequest;
        @SerializedName("status")
        int status;
        @SerializedName("user_id")
        long userId;
        @SerializedName("created_at")
        long createdAt;
        @SerializedName("last_active_at")
        long lastActiveAt;
        @SerializedName("add_scene")
        int addScene;
        /**
         * Stored as the raw int from "muted_notification". Its getter returns that number without
         * turning it into a boolean.
         */
        @SerializedName("muted_notification")
        int isNotificationMuted;
        @SerializedName("paid_user_id")
        long paidUserId;

        public int getAddScene() {
            return addScene;
        }

        public String getConvId() {
            return convId;
        }

        public boolean isMatchPlus() {
            return isMatchPlus;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public int getIsNotificationMuted() {
            return isNotificationMuted;
        }

        public long getLastActiveAt() {
            return lastActiveAt;
        }

        public List<Long> getMatchPlusRequest() {
            return matchPlusRequest;
        }

        public String getOrigin() {
            return origin;
        }

        public long getPaidUserId() {
            return paidUserId;
        }

        public int getStatus() {
            return status;
        }

        public long getUserId() {
            return userId;
        }
    }
}
