package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

//附近会话列表请求
public class GetNearbyCardListRequest extends BaseRequest {
    /**
     * A cursor string passed through exactly as given; this class neither builds nor reads it.
     */
    @SerializedName("card_list_cursor")
    private String cardListCursor;

    public void setCardListCursor(String cardListCursor) {
        this.cardListCursor = cardListCursor;
    }
}
