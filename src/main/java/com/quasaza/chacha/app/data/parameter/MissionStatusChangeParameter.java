/*
 * Carries a mission status type; needShowMissionDetail is true only for type 2.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MissionStatusChangeParameter {
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public boolean needShowMissionDetail() {
        return 2 == getType();
    }
}
