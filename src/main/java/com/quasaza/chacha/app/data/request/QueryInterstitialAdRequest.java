/*
 * Builds a query for an interstitial ad from two scene strings and an optional nested QueryEcpm
 * object. QueryEcpm holds two double values, serialized as int and rv.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class QueryInterstitialAdRequest extends BaseRequest {

    @SerializedName("scene_type")
    private String sceneType;
    /**
     * The Java field is queryType but its JSON key is query_scene, so setQueryType fills
     * query_scene.
     */
    @SerializedName("query_scene")
    private String queryType;
    @SerializedName("ecpm")
    private QueryEcpm mQueryEcpm;

    public void setQueryEcpm(QueryEcpm queryEcpm) {
        this.mQueryEcpm = queryEcpm;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * Serialized under the ecpm key; both doubles stay 0.0 unless their setters are called.
     */
    public static class QueryEcpm {
        @SerializedName("int")
        private double interstitial;
        @SerializedName("rv")
        private double reward;

        public void setInterstitial(double interstitial) {
            this.interstitial = interstitial;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }
    }
}
