package com.quasaza.chacha.app.data;

/**
 * Holds the entrance type and a duration for the banner at the top of the chat list. The constants
 * give the recognised types, and the boolean getters test for them.
 */
public class ChatMessageTopBanner {

    public static final int COUNTDOWN = 1;
    public static final int HI_PLUS = 2;
    public static final int MATCH_PLUS = 3;

    private int entranceType;
    /**
     * Stays 0 until setDuration is called.
     */
    private long duration;

    public ChatMessageTopBanner(int entranceType) {
        this.entranceType = entranceType;
    }

    public long getDuration() {
        return duration;
    }

    public int getEntranceType() {
        return entranceType;
    }

    /**
     * A type outside 1 to 3 makes all three checks return false.
     */
    public boolean isCountDown() {
        return COUNTDOWN == getEntranceType();
    }

    public boolean isHiPlus() {
        return HI_PLUS == getEntranceType();
    }

    public boolean isMatchPlus() {
        return MATCH_PLUS == getEntranceType();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }
}
