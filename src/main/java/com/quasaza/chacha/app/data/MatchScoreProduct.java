/*
 * Describes one item that can be redeemed with match score, read by Gson. scoreCoast holds the
 * match_score cost, price holds the dollar string, and gemNumber holds the gems value.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class MatchScoreProduct {

    @SerializedName("name")
    private String name;
    @SerializedName("subscript")
    private String subscript;
    @SerializedName("match_score")
    private int scoreCoast;
    @SerializedName("dollar")
    private String price;
    @SerializedName("gems")
    private int gemNumber;
    @SerializedName("max_redeem_times")
    private int maxRedeemTime;


    public int getGemNumber() {
        return gemNumber;
    }

    public int getMaxRedeemTime() {
        return maxRedeemTime;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getScoreCoast() {
        return scoreCoast;
    }

    public String getSubscript() {
        return subscript;
    }

    /**
     * Counts as limited only when exactly one redemption is allowed; 0, or 2 or more, returns
     * false.
     */
    public boolean isLimited() {
        return maxRedeemTime == 1;
    }

    @Override
    public String toString() {
        return "MatchScoreProduct{" +
                "name='" + name + '\'' +
                ", scoreCoast=" + scoreCoast +
                ", gemNumber=" + gemNumber +
                ", maxRedeemTime=" + maxRedeemTime +
                '}';
    }
}
