/*
 * Extends LotteryBase with the result of a lottery draw: the "prize" object, the "gems_type"
 * string, the score and coin totals, and "pc_game_once_second", which is read through getNextGap.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.LotteryBase;
import com.quasaza.chacha.app.data.LotteryPrize;
import com.google.gson.annotations.SerializedName;

public class StartLotteryResponse extends LotteryBase {

    @SerializedName("prize")
    private LotteryPrize prize;

    @SerializedName("gems_type")
    private String gemsType;

    @SerializedName("score_total")
    private int scoreTotal;

    @SerializedName("coin_total")
    private int coinTotal;

    @SerializedName("pc_game_once_second")
    private int nextGap;


    public int getCoinTotal() {
        return coinTotal;
    }

    public String getGemsType() {
        return gemsType;
    }

    public int getNextGap() {
        return nextGap;
    }

    public LotteryPrize getPrize() {
        return prize;
    }

    public int getScoreTotal() {
        return scoreTotal;
    }

    /**
     * This is the only setter, so coinTotal is the one value that callers can replace after
     * parsing.
     */
    public void setCoinTotal(int coinTotal) {
        this.coinTotal = coinTotal;
    }
}
