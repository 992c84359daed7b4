/*
 * Holds one user's VCP and SVIP membership state, each as a flag plus an end time, keyed by a
 * nullable database id and the current user id. Instances are filled through the six-argument
 * constructor or the setters, and VCPStatusInfoDao moves every field through these accessors. Some
 * accessors are pairs over the same field, so a value set through one is seen through the other.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import androidx.annotation.NonNull;

public class VCPStatusInfo {

    /**
     * Stays null until the row is inserted, which lets the database assign the key; the DAO then
     * writes the generated row id back here.
     */
    private Long id;
    // 是否开通VCP
    private boolean isVCP;
    // VCP到期时间
    private long endAt;
    // 是否开通SVIP
    private boolean isSvip;
    // SVIP到期时间
    private long svipEndAt;
    // 当前用户id
    @NonNull
    private long currentUserId;

    public VCPStatusInfo(Long id, boolean isVCP, long endAt, boolean isSvip, long svipEndAt, long currentUserId) {
        this.id = id;
        this.isVCP = isVCP;
        this.endAt = endAt;
        this.isSvip = isSvip;
        this.svipEndAt = svipEndAt;
        this.currentUserId = currentUserId;
    }

    public VCPStatusInfo() {
    }


    public long getCurrentUserId() {
        return this.currentUserId;
    }

    public long getEndAt() {
        return this.endAt;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsSvip() {
        return this.isSvip;
    }

    /** Alias of getIsSvip. */
    public boolean isSvip() {
        return this.isSvip;
    }

    public boolean getIsVCP() {
        return this.isVCP;
    }

    public long getSvipEndAt() {
        return this.svipEndAt;
    }

    /**
     * Reads the same isVCP flag as getIsVCP, just as setVcpEnabled and setIsVCP both write that
     * one field.
     */
    public boolean isVcpEnabled() {
        return this.isVCP;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSvip(boolean isSvip) {
        this.isSvip = isSvip;
    }

    public void setIsVCP(boolean isVCP) {
        this.isVCP = isVCP;
    }

    public void setSvipEndAt(long svipEndAt) {
        this.svipEndAt = svipEndAt;
    }

    public void setVcpEnabled(boolean vcpEnabled) {
        isVCP = vcpEnabled;
    }

    @Override
    public String toString() {
        return "VCPStatusInfo{" +
                "id=" + id +
                ", isVCP=" + isVCP +
                ", end_at=" + endAt +
                ", isSvip=" + isSvip +
                ", svipEndAt=" + svipEndAt +
                ", currentUserId=" + currentUserId +
                '}';
    }
}
