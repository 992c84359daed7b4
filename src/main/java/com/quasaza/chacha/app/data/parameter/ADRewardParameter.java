/*
 * Holds an ad reward result read by Gson: the next obtain time, total points, money, per-ad points
 * and gems, and the ad type.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ADRewardParameter {
    /**
     * Several JSON keys differ from the field names: next_obtain_at fills nextPlayAt and
     * total_point fills point. The fields are package-private, so classes in this package can also
     * set them directly.
     */
    @SerializedName("next_obtain_at")
    long nextPlayAt;
    @SerializedName("total_point")
    int point;
    @SerializedName("money")
    int money;
    @SerializedName("ad_points")
    int adPoints;
    @SerializedName("ad_gems")
    int adGems;

    @SerializedName("ad_type")
    String adType;

    public int getAdGems() {
        return adGems;
    }

    public int getAdPoints() {
        return adPoints;
    }

    public String getAdType() {
        return adType;
    }

    public int getMoney() {
        return money;
    }

    public long getNextPlayAt() {
        return nextPlayAt;
    }

    public int getPoint() {
        return point;
    }

    public void setAdGems(int adGems) {
        this.adGems = adGems;
    }

    public void setAdPoints(int adPoints) {
        this.adPoints = adPoints;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNextPlayAt(long nextPlayAt) {
        this.nextPlayAt = nextPlayAt;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Lists the five numeric values; adType is not included in the string.
     */
    @Override
    public String toString() {
        return "ADRewardParameter{" +
                "adGems=" + adGems +
                ", nextPlayAt=" + nextPlayAt +
                ", money=" + money +
                ", adPoints=" + adPoints +
                ", point=" + point +
                '}';
    }
}
