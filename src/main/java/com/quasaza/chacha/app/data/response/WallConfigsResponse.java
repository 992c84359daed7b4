/*
 * Holds wall settings: a filters switch, a refresh price and refresh counts. The fields are
 * private and have no setters or constructor, so they are filled only by reflective mapping such
 * as Gson's.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.data.WallRefreshTimes;
import com.google.gson.annotations.SerializedName;

public class WallConfigsResponse {

    /**
     * Reads false when "filters_enable" is absent, because that is the default for a boolean
     * field.
     */
    @SerializedName("filters_enable")
    private boolean filtersEnable;

    @SerializedName("refresh_price")
    private WallRefreshPrice refreshPrice;

    @SerializedName("refresh_times")
    private WallRefreshTimes refreshTimes;

    public WallRefreshPrice getRefreshPrice() {
        return refreshPrice;
    }

    public WallRefreshTimes getRefreshTimes() {
        return refreshTimes;
    }

    public boolean isFiltersEnable() {
        return filtersEnable;
    }
}
