/*
 * Maps the server's ad-state JSON onto fields and copies them into an AppAdStateInformation
 * through the static convert. convert renames values along the way: freeGemTimes becomes
 * timesPerDay, next_obtain_at becomes nextPlayAt, the two interval lists go to the index setters,
 * and interstitial_second becomes the interstitial gap. toString prints the raw values for
 * logging.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppAdStateInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppAdStateResponse {
    @SerializedName("discovery_free_gems_ad_open")
    private boolean discoveryOpen;

    @SerializedName("placement_style")
    private String placementStyle;

    /**
     * Binds only to the key exactly as spelled in the annotation; changing that string would leave
     * the field at 0.
     */
    @SerializedName("free_gmes_times")
    private int freeGemTimes;

    @SerializedName("next_obtain_at")
    private long next_obtain_at;

    /**
     * Stays null when the key is absent, and convert passes it on as is.
     */
    @SerializedName("reward_interval")
    private List<Integer> reward_interval;

    @SerializedName("interstitial_second")
    private int interstitial_second;

    @SerializedName("interstitial_interval")
    private List<Integer> interstitial_interval;

    @SerializedName("discovery")
    private String discovery_id;

    @SerializedName("get_gems_free")
    private String get_gems_free_id;

    @SerializedName("rvc_state_3_reward")
    private String rvc_state_3_reward_id;

    @SerializedName("rvc_state_3_insert_screen")
    private String rvc_state_3_insert_screen_id;

    @SerializedName("rvc_state_6")
    private String rvc_state_6_id;

    /**
     * As a static member it reads the private fields directly; a null response throws
     * NullPointerException. Absent JSON keys arrive as 0, false or null and are copied unchanged.
     */
    public static AppAdStateInformation convert(GetAppAdStateResponse response) {
        AppAdStateInformation information = new AppAdStateInformation();

        information.setDiscoveryOpen(response.discoveryOpen);
        information.setTimesPerDay(response.freeGemTimes);
        information.setNextPlayAt(response.next_obtain_at);
        // The interstitial list feeds the index setter while the single seconds value feeds the
        // gap setter on the next line; the reward list follows the same index pattern.
        information.setInterstitialAD_index(response.interstitial_interval);
        information.setInterstitialADGap(response.interstitial_second);
        information.setRewardAD_index(response.reward_interval);
        information.setDiscovery_id(response.discovery_id);
        information.setGet_gems_free_id(response.get_gems_free_id);
        information.setRvc_state_3_reward_id(response.rvc_state_3_reward_id);
        information.setRvc_state_3_insert_screen_id(response.rvc_state_3_insert_screen_id);
        information.setRvc_state_6_id(response.rvc_state_6_id);
        information.setPlacementStyle(response.placementStyle);
        return information;
    }

    @Override
    public String toString() {
        return "GetAppAdStateResponse{" +
                "discoveryOpen=" + discoveryOpen +
                ", placementStyle='" + placementStyle + '\'' +
                ", freeGemTimes=" + freeGemTimes +
                ", next_obtain_at=" + next_obtain_at +
                ", reward_interval=" + reward_interval +
                ", interstitial_interval=" + interstitial_interval +
                ", interstitial_second=" + interstitial_second +
                ", discovery_id=" + discovery_id +
                ", get_gems_free_id=" + get_gems_free_id +
                ", rvc_state_3_reward_id=" + rvc_state_3_reward_id +
                ", rvc_state_3_insert_screen_id=" + rvc_state_3_insert_screen_id +
                ", rvc_state_6_id=" + rvc_state_6_id +
                '}';
    }
}
