/*
 * Holds one redeem option as parsed by Gson, whose SerializedName keys map the snake_case JSON
 * names onto the camelCase fields.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class RedeemInfo {
    @SerializedName("smile_cost")
    private int smileCost;//花费Smile个数
    @SerializedName("gem_number")
    private int gemNumber;//兑换金币数
    /**
     * Gson reads and writes this field directly under its SerializedName, so the nonstandard
     * setter name setIsLimited has no effect on parsing.
     */
    @SerializedName("is_limited")
    private boolean isLimited;//是否限购
    @SerializedName("nb_user_buy")
    private int nbUserBuy;//当前用户已兑换个数
    @SerializedName("name")
    private String name;//兑换别名

    public int getSmileCost() {
        return smileCost;
    }

    public void setSmileCost(int smileCost) {
        this.smileCost = smileCost;
    }

    public int getGemNumber() {
        return gemNumber;
    }

    public void setGemNumber(int gemNumber) {
        this.gemNumber = gemNumber;
    }

    public boolean isLimited() {
        return isLimited;
    }

    public void setIsLimited(boolean isLimited) {
        this.isLimited = isLimited;
    }

    public int getNbUserBuy() {
        return nbUserBuy;
    }

    public void setNbUserBuy(int nbUserBuy) {
        this.nbUserBuy = nbUserBuy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For logging only; name is shown in quotes while the numbers are not.
     */
    @Override
    public String toString() {
        return "RedeemInfo{" +
                "smileCost=" + smileCost +
                ", gemNumber=" + gemNumber +
                ", isLimited=" + isLimited +
                ", nbUserBuy=" + nbUserBuy +
                ", name='" + name + '\'' +
                '}';
    }
}
