/*
 * Decodes an invite reward amount and a list of invitation ids, and getInviteReward packs both
 * into a new InviteReward.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.InviteReward;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInviteRewardResponse extends BaseResponse{

    @SerializedName("reward")
    private int reward;

    @SerializedName("invitations")
    private List<Integer> invitations;

    /**
     * Builds a fresh InviteReward on each call and hands it the decoded invitations list, which is
     * null if the key was absent.
     */
    public InviteReward getInviteReward(){
        InviteReward inviteReward = new InviteReward();
        inviteReward.setReward(reward);
        inviteReward.setInviteIds(invitations);
        return inviteReward;
    }

}
