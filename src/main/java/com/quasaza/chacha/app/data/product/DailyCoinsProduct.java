/*
 * Store product for a recurring daily-coin package, read from JSON on top of the StoreGemProduct
 * fields. It adds the package type, coin amounts, streak and today's claim state, purchase state
 * and an end time. Two helpers turn the numeric type into weekly or monthly flags.
 */
package com.quasaza.chacha.app.data.product;

import com.google.gson.annotations.SerializedName;

public class DailyCoinsProduct extends StoreGemProduct {
    @SerializedName("type")
    private int type;//1为 周定期 2为 月定期,
    /**
     * Several coin fields map from keys named with gems, such as daily_gems, total_gems and
     * first_gems.
     */
    @SerializedName("daily_gems")
    private int dailyCoins;
    @SerializedName("total_gems")
    private int totalCoins;
    @SerializedName("benefit")
    private int benefit;
    @SerializedName("continuity_day")
    private int continuityDay;
    @SerializedName("coin_today")
    private int todayCoins;
    @SerializedName("is_getCoin_today")
    private boolean hasClaimedToday;
    @SerializedName("first_gems")
    private int firstCoins;
    @SerializedName("is_buyed")
    private boolean isBuyed;
    /**
     * Filled from svip_end_at, although the field and getter call it the daily-coins end time.
     */
    @SerializedName("svip_end_at")
    private long dailyCoinsEndAt;
    @SerializedName("icon_buyed")
    private String buyedIcon;
    @SerializedName("is_first_day")
    private boolean isFirstDay;
    @SerializedName("corner_tag")
    private String cornerTag;

    public int getBenefit() {
        return benefit;
    }

    public String getBuyedIcon() {
        return buyedIcon;
    }

    public int getContinuityDay() {
        return continuityDay;
    }

    public String getCornerTag() {
        return cornerTag;
    }

    public int getDailyCoins() {
        return dailyCoins;
    }

    public long getDailyCoinsEndAt() {
        return dailyCoinsEndAt;
    }

    public int getFirstCoins() {
        return firstCoins;
    }

    public int getTodayCoins() {
        return todayCoins;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public int getType() {
        return type;
    }

    public boolean isBuyed() {
        return isBuyed;
    }

    public boolean isFirstDay() {
        return isFirstDay;
    }

    public boolean isHasClaimedToday() {
        return hasClaimedToday;
    }

    /**
     * isMonthlyCoins is true for type 2 and isWeeklyCoins for type 1; any other value, such as an
     * absent type left at 0, makes both false.
     */
    public boolean isMonthlyCoins() {
        return 2 == getType();
    }

    public boolean isWeeklyCoins() {
        return 1 == getType();
    }
}
