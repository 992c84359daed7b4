/*
 * Gson model of the server's ad settings. It holds the ad platform, reward limits and counters, ad
 * unit ids, rewarded-ad intervals and the plan string. Its getters combine the ad switch with the
 * plan to place the user in group A or group B.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.modules.ads.AdPlatform;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAdStateInformation {
    @SerializedName("ad_type")
    private AdPlatform adType;

    @SerializedName("reward_times_max")
    private int timesPerDay;
    @SerializedName("reward_times_current")
    private int currentRewardTimes;
    /**
     * Copied as is from next_obtain_at; no unit conversion is applied here.
     */
    @SerializedName("next_obtain_at")
    private long nextPlayAt;

    @SerializedName("user_group")
    private String userGroup;
    @SerializedName("ad_plan")
    private String adPlan;
    @SerializedName("get_free_ad_id")
    private String get_gems_free_id;
    @SerializedName("rvc_ad_id")
    private String rvc_state_3_reward_id;
    /**
     * Null when the JSON omits the key.
     */
    @SerializedName("rvc_ad_interval")
    private List<Integer> rvcAdInterval;
    @SerializedName("rvc_ad_start")
    private int adStartTimes;
    @SerializedName("ad_open")
    private boolean adOpen;

    public String getAdPlan() {
        return this.adPlan;
    }

    public int getAdStartTimes() {
        return this.adStartTimes;
    }

    public AdPlatform getAdType() {
        return this.adType;
    }

    public int getCurrentRewardTimes() {
        return this.currentRewardTimes;
    }

    public String getGet_gems_free_id() {
        return this.get_gems_free_id;
    }

    public long getNextPlayAt() {
        return this.nextPlayAt;
    }

    public List<Integer> getRvcAdInterval() {
        return this.rvcAdInterval;
    }

    public String getRvc_state_3_reward_id() {
        return this.rvc_state_3_reward_id;
    }

    public int getTimesPerDay() {
        return this.timesPerDay;
    }

    public String getUserGroup() {
        // A missing or empty group becomes "", so callers never get null.
        return TextUtils.isEmpty(this.userGroup) ? "" : this.userGroup;
    }

    public boolean isAdOpen() {
        // Ads count as open only when the switch is on and a plan is present. A true switch with
        // an empty plan still gives false.
        return this.adOpen && !TextUtils.isEmpty(getAdPlan());
    }

    public boolean isGroupA() {
        // Comparison ignores case. For example, adOpen true with plan "a" gives group A, and
        // adOpen false makes both group checks false.
        return isAdOpen() && "A".equalsIgnoreCase(getAdPlan());
    }

    public boolean isGroupB() {
        return isAdOpen() && "B".equalsIgnoreCase(getAdPlan());
    }
}
