/*
 * Holds a Gson-mapped page of cross-friend entries. The "list" array becomes CrossFriendResponse
 * items exposed through getMatchRoomList, and "cursor" and "has_next" carry paging state next to
 * BaseResponse's fields. Nothing is converted here.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCrossFriendListResponse extends BaseResponse {
    @SerializedName("cursor")
    private String cursor;
    @SerializedName("has_next")
    private boolean hasNext;
    @SerializedName("list")
    private List<CrossFriendResponse> matchRoomList;

    public String getCursor() {
        return cursor;
    }

    public List<CrossFriendResponse> getMatchRoomList() {
        return matchRoomList;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public static class CrossFriendResponse {
        @SerializedName("user_id")
        private long userId;
        @SerializedName("conversation_id")
        private String conversationId;
        /**
         * Read from "matched_at" but exposed as getMatchTime. It stays 0 when the key is absent.
         */
        @SerializedName("matched_at")
        private long matchTime;
        @SerializedName("type")
        private String type;
        /**
         * This recover flag and the one below both default to false when their keys are missing.
         */
        @SerializedName("recover_paid")
        private boolean recoverPaid;
        @SerializedName("recover_target")
        private boolean recoverTarget;

        public String getConversationId() {
            return conversationId;
        }

        public long getMatchTime() {
            return matchTime;
        }

        public String getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isRecoverPaid() {
            return recoverPaid;
        }

        public boolean isRecoverTarget() {
            return recoverTarget;
        }
    }
}
