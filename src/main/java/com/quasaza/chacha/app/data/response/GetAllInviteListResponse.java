/*
 * Wraps the list key as raw GetOldOtherUserV3Response entries, without the OldMatchUser conversion
 * that FriendListResponse performs.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllInviteListResponse extends BaseResponse {
    @SerializedName("list")
    private List<GetOldOtherUserV3Response> inviteList;

    public List<GetOldOtherUserV3Response> getInviteList() {
        return inviteList;
    }
}
