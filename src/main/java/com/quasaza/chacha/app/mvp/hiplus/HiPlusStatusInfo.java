/*
 * Data holder for one user's VIP state: the user id, whether the user is VIP, and the end times of
 * the VIP period and the trial. HiPlusHelper compares vipEndTime with the current time in seconds
 * to decide when to refresh.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import androidx.annotation.NonNull;

public class HiPlusStatusInfo {

    private Long userId;

    private boolean vip;

    /**
     * Seconds since the epoch, as HiPlusHelper subtracts System.currentTimeMillis() / 1000 from
     * it.
     */
    private long vipEndTime;

    @NonNull
    private long trialEndTime;

    public HiPlusStatusInfo(Long userId, boolean vip, long vipEndTime, long trialEndTime) {
        this.userId = userId;
        this.vip = vip;
        this.vipEndTime = vipEndTime;
        this.trialEndTime = trialEndTime;
    }

    public long getTrialEndTime() {
        return trialEndTime;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setTrialEndTime(long trialEndTime) {
        this.trialEndTime = trialEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Leaves userId null, vip false and both end times 0.
     */
    public HiPlusStatusInfo() {
    }
}
