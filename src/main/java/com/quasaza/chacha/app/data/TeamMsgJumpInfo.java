/*
 * Gson model of where a message leads: jumpType 0 makes noNeedJump true, and 2 makes isBrowserJump
 * true.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TeamMsgJumpInfo {
    @SerializedName("jump_type")
    private int jumpType;
    @SerializedName("jump_config_id")
    private int jumpConfigId;

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use jumpConfigId alone, so two entries with the same id but
        // different jump types count as one in sets and maps.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeamMsgJumpInfo that = (TeamMsgJumpInfo) o;
        return jumpConfigId == that.jumpConfigId;
    }

    @Override
    public int hashCode() {
        return jumpConfigId;
    }

    public int getJumpConfigId() {
        return jumpConfigId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public boolean isBrowserJump() {
        return 2 == jumpType;
    }

    public boolean noNeedJump() {
        return jumpType == 0;
    }
}
