/*
 * Gson model pairing an AnalyticsResponse parsed from the analytics key with the data key, which
 * is kept as an unparsed String.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.response.AnalyticsResponse;
import com.google.gson.annotations.SerializedName;

public class IMMatchMessageData {
    @SerializedName("analytics")
    private AnalyticsResponse analyticsResponse;
    @SerializedName("data")
    public String data;

    public AnalyticsResponse getAnalyticsResponse() {
        return analyticsResponse;
    }

    public String getData() {
        return data;
    }
}
