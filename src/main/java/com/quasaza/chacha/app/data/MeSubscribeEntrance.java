package com.quasaza.chacha.app.data;

/**
 * Marks which subscription entrance to show on the profile page: 1 or 2. Any other value makes
 * both checks false.
 */
public class MeSubscribeEntrance {
    public static final int VCP = 1;
    public static final int HI_PLUS = 2;

    private int entranceType;

    public MeSubscribeEntrance(int entranceType) {
        this.entranceType = entranceType;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public boolean isHiPlus() {
        return HI_PLUS == getEntranceType();
    }

    public boolean isVcp() {
        return VCP == getEntranceType();
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }
}
