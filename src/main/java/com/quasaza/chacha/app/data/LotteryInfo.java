/*
 * Adds the parsed prize_list to the free-draw state and cost inherited from LotteryBase; the list
 * is null when the key is absent.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryInfo extends LotteryBase {

    /**
     * 奖品列表
     */
    @SerializedName("prize_list")
    private List<LotteryItem> prizeList;

    public List<LotteryItem> getPrizeList() {
        return prizeList;
    }
}
