/*
 * Holds one snapshot of a user's VIP subscription state in plain mutable fields. These are flags
 * for VIP, active, claimed and claimable gems and first purchase, plus a gem amount and end and
 * renew times. Several accessors share a field: isVip and isVipUser both read isVip, isFirst and
 * isFirstPurchase read first, isReclaimed and isClaimed read reclaimed, and setVip and
 * setVipStatus both write isVip. VIPHelper reads isVipUser and getEndAt to schedule refreshes.
 */
package com.quasaza.chacha.app.mvp.vipstore;

/**
 * VIP状态
 */

public class VIPStatusInfo {

    private Long statusId;
    private boolean active;
    private boolean isVip;
    private int gemAmount;
    private boolean reclaimed;
    private boolean canReclaimed;
    private boolean first;
    /**
     * Compared with System.currentTimeMillis() / 1000 in VIPHelper, so it is taken to be in epoch
     * seconds.
     */
    private long endAt;
    private long renewAt;

    /**
     * The parameter order differs from the field order: isVip comes before active, and endAt comes
     * before first, so positional callers must follow this signature.
     */
    public VIPStatusInfo(Long statusId, boolean isVip, boolean active, int gemAmount, boolean reclaimed, boolean canReclaimed, long endAt, boolean first, long renewAt) {
        this.statusId = statusId;
        this.isVip = isVip;
        this.active = active;
        this.gemAmount = gemAmount;
        this.reclaimed = reclaimed;
        this.canReclaimed = canReclaimed;
        this.endAt = endAt;
        this.first = first;
        this.renewAt = renewAt;
    }

    public boolean getCanReclaimed() {
        return canReclaimed;
    }

    public boolean isCanReclaimed() {
        return canReclaimed;
    }

    public long getRenewAt() {
        return renewAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public boolean isFirst() {
        return first;
    }

    public int getGemAmount() {
        return gemAmount;
    }

    public Long getStatusId() {
        return statusId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isReclaimed() {
        return reclaimed;
    }

    public boolean isFirstPurchase() {
        return first;
    }

    public boolean isClaimed() { return reclaimed; }

    public boolean isVipUser() { return isVip; }

    public void setCanReclaimed(boolean canReclaimed) {
        this.canReclaimed = canReclaimed;
    }

    public void setRenewAt(long renewAt) {
        this.renewAt = renewAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setGemAmount(int gemAmount) {
        this.gemAmount = gemAmount;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Leaves out statusId, active and renewAt.
     */
    @Override
    public String toString() {
        return "VIPStatusInfo{" +
                "isVIP=" + isVip +
                ", gemAmount=" + gemAmount +
                ", reclaimed=" + reclaimed +
                ", canReclaimed=" + canReclaimed +
                ", first=" + first +
                ", end_at=" + endAt +
                '}';
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setReclaimed(boolean reclaimed) {
        this.reclaimed = reclaimed;
    }

    public void setVipStatus(boolean status) {
        isVip = status;
    }

    /**
     * Leaves statusId null, every boolean false and every number zero until the setters are
     * called.
     */
    public VIPStatusInfo() {
    }
}
