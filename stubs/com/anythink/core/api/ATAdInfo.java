// Stand-in for the TopOn ads SDK (com.anythink): a shown ad's details. None is ever shown here.
package com.anythink.core.api;

public class ATAdInfo {
    public String getPlacementId() {
        return "";
    }

    public String getNetworkName() {
        return "";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public String getFormat() {
        return "";
    }

    public String getCurrency() {
        return "USD";
    }

    public double getEcpm() {
        return 0;
    }

    public Double getPublisherRevenue() {
        return 0d;
    }

    /** 1 when the ad source took part in header bidding, else 0 (as the caller compares it). */
    public int isHeaderBiddingAdsource() {
        return 0;
    }
}
