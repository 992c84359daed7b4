package com.quasaza.chacha.app.data;

/**
 * Earnings card of the other side of a paid call: how many days since the user registered and
 * the user's level, both shown by PcGirlGemsChangeView.
 */
public class OtherMoney {
    private int registeredDay;
    private int level;

    public int getRegisteredDay() {
        return registeredDay;
    }

    public int getLevel() {
        return level;
    }
}
