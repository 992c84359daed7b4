/*
 * Parses a "list" of GetOldOtherUserV3Response entries and an int "show_index". A missing list
 * reads as null and a missing index reads as 0.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PcGirlRecommendResponse {
    @SerializedName("list")
    private List<GetOldOtherUserV3Response> pcGirlRecommendList;

    @SerializedName("show_index")
    private int showIndex;

    public List<GetOldOtherUserV3Response> getPcGirlRecommendList() {
        return pcGirlRecommendList;
    }

    public int getShowIndex() {
        return showIndex;
    }
}
