package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountConfig {

    @SerializedName("team_message_jump_info")
    private List<TeamMsgJumpInfo> mTeamMsgJumpInfoList;

    @SerializedName("gift_groups")
    private List<GiftWallGroup> mGiftWallGroupList;

    /** Token the support chat signs in with; ZendeskSDKHelper logs in again with a fresh one. */
    @SerializedName("zendesk_jwt")
    private String mZendeskJwt;

    public List<GiftWallGroup> getGiftWallGroupList() {
        return mGiftWallGroupList;
    }

    public List<TeamMsgJumpInfo> getTeamMsgJumpInfoList() {
        return mTeamMsgJumpInfoList;
    }

    public String getZendeskJwt() {
        return mZendeskJwt;
    }
}
