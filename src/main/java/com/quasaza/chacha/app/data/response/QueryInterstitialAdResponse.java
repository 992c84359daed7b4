/*
 * Reads the server's "ad_type" code and classifies it with one predicate for each known code.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class QueryInterstitialAdResponse {

    private static final int AD_QUERY_TYPE_INTERSTITIAL = 1;
    private static final int AD_QUERY_TYPE_DOUBLE_COINS = 2;
    private static final int AD_QUERY_TYPE_REMOVE_MALE_BAN = 3;
    private static final int AD_QUERY_TYPE_NOTICE = 4;

    @SerializedName("ad_type")
    private int adQueryType;

    public int getAdQueryType() {
        return adQueryType;
    }

    /**
     * True only for codes 1 to 4, because each branch compares against one constant. A missing
     * ad_type parses as 0 and gives false, and so does any other code, such as 5.
     */
    public boolean isValidAdQuery() {
        return isRequestInterstitialAd() || isRequestFreeCoinsRewardAd() || isRequestUnlimitRewardAd() || isNoticeAd();
    }

    public boolean isRequestInterstitialAd() {
        return AD_QUERY_TYPE_INTERSTITIAL == getAdQueryType();
    }

    public boolean isRequestFreeCoinsRewardAd() {
        return AD_QUERY_TYPE_DOUBLE_COINS == getAdQueryType();
    }

    public boolean isRequestUnlimitRewardAd() {
        return AD_QUERY_TYPE_REMOVE_MALE_BAN == getAdQueryType();
    }

    public boolean isNoticeAd() {
        return AD_QUERY_TYPE_NOTICE == getAdQueryType();
    }
}
