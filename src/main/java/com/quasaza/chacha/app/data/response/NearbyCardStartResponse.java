/*
 * Exposes the card_list_cursor string from the reply through getCardCursor; it stays null when the
 * key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class NearbyCardStartResponse extends BaseResponse {
    public String getCardCursor() {
        return cardCursor;
    }

    @SerializedName("card_list_cursor")
    private String cardCursor;
}
