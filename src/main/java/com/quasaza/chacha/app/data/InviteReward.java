/*
 * Holds a reward amount and a list of invite ids, each set and read through plain accessors.
 */
package com.quasaza.chacha.app.data;

import java.util.List;

public class InviteReward {
    private int reward;
    private List<Integer> inviteIds;

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setInviteIds(List<Integer> inviteIds) {
        this.inviteIds = inviteIds;
    }

    public int getReward() {
        return reward;
    }

    public List<Integer> getInviteIds() {
        return inviteIds;
    }
}
