/*
 * Maps one page of the friend list and flattens it into OldMatchUser objects. Each list entry
 * wraps a user payload, an unread flag and a creation time. getMatchUserList converts the payload
 * and stamps those two values onto the result. count and next_cursor are passed through as parsed.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.util.ListUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取朋友列表信息
 */
public class FriendListResponse extends BaseResponse {

    /**
     * One entry of the list key; private to this class and read only by getMatchUserList.
     */
    private static class FriendResponse {

        @SerializedName("is_unread")
        private boolean isUnread;

        @SerializedName("user")
        private GetOldOtherUserV3Response mUserV3Response;

        @SerializedName("create_at")
        private long createAt;

        public long getCreateAt() {
            return createAt;
        }

        /**
         * Returns null when the user key is missing; otherwise returns the payload converted by
         * toOldMatchUser(false).
         */
        public OldMatchUser getOldMatchUser() {
            if(mUserV3Response == null)
                return null;
            return mUserV3Response.toOldMatchUser(false);
        }

        public boolean isUnread() {
            return isUnread;
        }
    }

    @SerializedName("count")
    private int count;

    @SerializedName("list")
    private List<FriendResponse> mFriendResponseList;

    /**
     * Being a Long, it is null rather than 0 when next_cursor is absent.
     */
    @SerializedName("next_cursor")
    private Long nextCursor;

    public int getCount() {
        return count;
    }

    /**
     * Returns a new list every time, empty when nothing survives. Entries that are null, or whose
     * user payload is missing, are skipped. Each kept user gets is_unread and create_at copied
     * onto it before being added.
     */
    public List<OldMatchUser> getMatchUserList() {
        List<OldMatchUser> recordUserList = new ArrayList<>();
        if(!ListUtil.isEmpty(mFriendResponseList)) {
            for(FriendResponse response : mFriendResponseList) {
                if(response == null || response.getOldMatchUser() == null)
                    continue;

                OldMatchUser oldMatchUser = response.getOldMatchUser();
                oldMatchUser.setUnread(response.isUnread());
                oldMatchUser.setFriendCreateTime(response.getCreateAt());
                recordUserList.add(oldMatchUser);
            }
        }
        return recordUserList;
    }

    public Long getNextCursor() {
        return nextCursor;
    }

}
