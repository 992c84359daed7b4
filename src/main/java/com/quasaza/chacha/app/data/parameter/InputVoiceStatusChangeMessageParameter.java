/*
 * Describes a voice input status change: operation type, time, room id, operating user and
 * available duration.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class InputVoiceStatusChangeMessageParameter {

    @SerializedName("op_type")
    private int opType;

    @SerializedName("time")
    private long time;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("op_uid")
    private long opUid;

    @SerializedName("available_duration")
    private long availableDuration;

    public long getAvailableDuration() {
        return availableDuration;
    }

    public int getOpType() {
        return opType;
    }

    public long getOpUid() {
        return opUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTime() {
        return time;
    }

    /**
     * Only operation type 3 counts as a time change.
     */
    public boolean isTimeChange() {
        return getOpType() == 3;
    }

    /**
     * Operation types 1 and 2 count as open-status changes. Any other value, including 0,
     * satisfies neither this check nor the one above.
     */
    public boolean isOpenStatusChange() {
        return getOpType() == 1 || getOpType() == 2;
    }
}
