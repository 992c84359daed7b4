/*
 * Holds the free-draw state and the coin cost of one draw that lottery responses share, as parsed
 * by Gson. Whether a free draw is usable now depends on both canFreeNum and how far
 * freeCountdownExpire lies past TimeUtil.getCurrentTime.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

public class LotteryBase {

    /**
     * 免费抽奖的倒计时到期时间
     */
    @SerializedName("free_countdown_expire")
    private long freeCountdownExpire;

    /**
     * 抽一次的花费coin个数
     */
    @SerializedName("once_cost_coin")
    private int onceCostCoin;

    /**
     * 用户可用的免费抽奖次数
     */
    @SerializedName("can_free_num")
    private int canFreeNum;

    /**
     * Example: canFreeNum 1, expire 1000 and current time 1200 give -200, so hasUnusedFree is true
     * and isFreeCountdown is false. With canFreeNum 0, both are false.
     */
    public boolean hasUnusedFree() {
        return isFree() && freeCountdownInFuture() <= 0;
    }

    public boolean isFreeCountdown() {
        return isFree() && freeCountdownInFuture() > 0;
    }

    /**
     * Positive while the expiry is still ahead of the current time; zero or negative once it is
     * reached.
     */
    public long freeCountdownInFuture() {
        return freeCountdownExpire - TimeUtil.getCurrentTime();
    }

    public boolean isFree() {
        return canFreeNum > 0;
    }

    /**
     * Copies all three fields from other, which must not be null.
     */
    public void updateData(LotteryBase other) {
        setFreeCountdownExpire(other.getFreeCountdownExpire());
        setOnceCostCoin(other.getOnceCostCoin());
        setCanFreeNum(other.getCanFreeNum());
    }

    public int getCanFreeNum() {
        return canFreeNum;
    }

    public long getFreeCountdownExpire() {
        return freeCountdownExpire;
    }

    public int getOnceCostCoin() {
        return onceCostCoin;
    }

    public void setFreeCountdownExpire(long freeCountdownExpire) {
        this.freeCountdownExpire = freeCountdownExpire;
    }

    public void setOnceCostCoin(int onceCostCoin) {
        this.onceCostCoin = onceCostCoin;
    }

    public void setCanFreeNum(int canFreeNum) {
        this.canFreeNum = canFreeNum;
    }

}
