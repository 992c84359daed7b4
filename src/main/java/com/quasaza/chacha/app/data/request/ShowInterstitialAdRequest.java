/*
 * Reports showing an interstitial ad with two scene strings, a flag for whether a rewarded video
 * was watched and an ad type code.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ShowInterstitialAdRequest extends BaseRequest {
    @SerializedName("scene_type")
    private String sceneType;
    @SerializedName("ad_scene")
    private String adScene;
    @SerializedName("is_watch_rv_ad")
    private boolean isWatchRvAd;
    /**
     * The Java name is adQueryType but the JSON key is ad_type.
     */
    @SerializedName("ad_type")
    private int adQueryType;

    public void setAdQueryType(int adQueryType) {
        this.adQueryType = adQueryType;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * Writes isWatchRvAd, which is sent as is_watch_rv_ad.
     */
    public void setWatchRvAd(boolean watchRvAd) {
        isWatchRvAd = watchRvAd;
    }
}
