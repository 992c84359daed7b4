/*
 * Parses one page of nearby user cards along with has_next and refreshed flags. The static convert
 * maps each card through NearbyCardListResponse.convert into a list of NearbyCardUser.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.NearbyCardListResponse;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取附近人返回值
 */
public class GetNearbyCardListResponse extends BaseResponse {

    @SerializedName("list")
    private List<NearbyCardListResponse> mCardListResponses;

    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("refreshed")
    private boolean refreshed;

    public List<NearbyCardListResponse> getCardListResponses() {
        return mCardListResponses;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    /**
     * A null response or a missing list yields an empty list. Otherwise the cards keep their
     * parsed order.
     */
    public static List<NearbyCardUser> convert(GetNearbyCardListResponse response) {
        List<NearbyCardUser> cardUsers = new ArrayList<>();
        if (response != null && response.getCardListResponses() != null) {
            List<NearbyCardListResponse> responses = response.getCardListResponses();
            for (NearbyCardListResponse response1 : responses) {
                cardUsers.add(NearbyCardListResponse.convert(response1));
            }
        }
        return cardUsers;
    }
}
