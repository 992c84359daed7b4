/*
 * Holds the store configuration that Gson decodes from a JSON object, with keys given by the
 * SerializedName annotations, and that VCPConfigsDao stores as one row of the VCPCONFIGS table.
 * The four nested objects become TEXT columns through converters, and the int and long fields
 * become NOT NULL integer columns. configId and currentUserId have no annotation and come from the
 * database side: configId is the row key, and currentUserId sits in a uniquely indexed column, so
 * it decides which user the row belongs to.
 */
package com.quasaza.chacha.app.mvp.vcpstore.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class VCPConfigs {
    /**
     * Null until the row is inserted. VCPConfigsDao binds it only when it is non-null, so SQLite
     * assigns the _id and updateKeyAfterInsert copies it back here.
     */
    private Long configId;
    @SerializedName("text")
    private VCPTip tip;

    @SerializedName("rvc_region_option")
    private VCPRegionOption regionOption;

    @SerializedName("free_trial_popup")
    private VCPFreeTrial freeTrialPopup;

    @SerializedName("vip_saved_for_match")
    private int vipSavedForMatch;

    @SerializedName("vcp_rebate_fee")
    private int vcpRebateFee;

    @SerializedName("free_trial_config")
    private VCPLimitTrial freeTrialConfig;

    /**
     * The four group and status fields default to 1. Gson builds the object through the no-arg
     * constructor, so a reply that omits one of these keys keeps 1 rather than 0. Rows read back
     * by the DAO replace the default with the stored column value.
     */
    @SerializedName("vcp_experiment_group")
    private int vcpExperimentGroup = 1;

    @SerializedName("vcp_renew_status")
    private int vcpRenewStatus = 1;

    @SerializedName("svip_group")
    private int sVipGroup = 1;

    @SerializedName("svip_renew_status")
    private int sVipRenewStatus = 1;

    /**
     * Stays 0 unless it is set or the JSON carries a currentUserId key. Its column has a unique
     * index, so two rows with the same value cannot both be inserted.
     */
    @NonNull
    private long currentUserId;


    public long getCurrentUserId() {
        return currentUserId;
    }

    public Long getConfigId() {
        return configId;
    }

    public int getSVipGroup() {
        return sVipGroup;
    }

    public int getSVipRenewStatus() {
        return sVipRenewStatus;
    }

    public int getVcpExperimentGroup() {
        return vcpExperimentGroup;
    }

    public VCPFreeTrial getFreeTrialPopup() {
        return freeTrialPopup;
    }

    public VCPLimitTrial getFreeTrialConfig() {
        return freeTrialConfig;
    }

    public int getVcpRebateFee() {
        return vcpRebateFee;
    }

    public VCPRegionOption getRegionOption() {
        return regionOption;
    }

    public int getVcpRenewStatus() {
        return vcpRenewStatus;
    }

    public int getVipSavedForMatch() {
        return vipSavedForMatch;
    }

    public VCPTip getTip() {
        return tip;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public void setSVipGroup(int sVipGroup) {
        this.sVipGroup = sVipGroup;
    }

    public void setSVipRenewStatus(int sVipRenewStatus) {
        this.sVipRenewStatus = sVipRenewStatus;
    }

    public void setVcpExperimentGroup(int vcpExperimentGroup) {
        this.vcpExperimentGroup = vcpExperimentGroup;
    }

    public void setFreeTrialPopup(VCPFreeTrial freeTrialPopup) {
        this.freeTrialPopup = freeTrialPopup;
    }

    public void setFreeTrialConfig(VCPLimitTrial freeTrialConfig) {
        this.freeTrialConfig = freeTrialConfig;
    }

    public void setVcpRebateFee(int vcpRebateFee) {
        this.vcpRebateFee = vcpRebateFee;
    }

    public void setRegionOption(VCPRegionOption regionOption) {
        this.regionOption = regionOption;
    }

    public void setVcpRenewStatus(int vcpRenewStatus) {
        this.vcpRenewStatus = vcpRenewStatus;
    }

    public void setVipSavedForMatch(int vipSavedForMatch) {
        this.vipSavedForMatch = vipSavedForMatch;
    }

    public void setTip(VCPTip tip) {
        this.tip = tip;
    }


    /**
     * The argument order follows the column order that VCPConfigsDao.readEntity reads, since that
     * method builds entities through this constructor.
     */
    public VCPConfigs(Long configId, VCPTip tip, VCPRegionOption regionOption, VCPFreeTrial freeTrialPopup, int vipSavedForMatch, int vcpRebateFee,
            VCPLimitTrial freeTrialConfig, int vcpExperimentGroup, int vcpRenewStatus, int sVipGroup, int sVipRenewStatus, long currentUserId) {
        this.configId = configId;
        this.tip = tip;
        this.regionOption = regionOption;
        this.freeTrialPopup = freeTrialPopup;
        this.vipSavedForMatch = vipSavedForMatch;
        this.vcpRebateFee = vcpRebateFee;
        this.freeTrialConfig = freeTrialConfig;
        this.vcpExperimentGroup = vcpExperimentGroup;
        this.vcpRenewStatus = vcpRenewStatus;
        this.sVipGroup = sVipGroup;
        this.sVipRenewStatus = sVipRenewStatus;
        this.currentUserId = currentUserId;
    }

    /**
     * Used by Gson and by callers that fill fields through setters. The field defaults above stay
     * in place until something overwrites them.
     */
    public VCPConfigs() {
    }


}
