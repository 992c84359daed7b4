package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountConfig {

    @SerializedName("team_message_jump_info")
    private List<TeamMsgJumpInfo> mTeamMsgJumpInfoList;

    @SerializedName("gift_groups")
    private List<GiftWallGroup> mGiftWallGroupList;

    public List<GiftWallGroup> getGiftWallGroupList() {
        return mGiftWallGroupList;
    }

    public List<TeamMsgJumpInfo> getTeamMsgJumpInfoList() {
        return mTeamMsgJumpInfoList;
    }
}
