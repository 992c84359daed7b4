package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class NearbyCardStartResponse extends BaseResponse {
    /**
     * Cursor string as held; null if never set.
     */
    public String getCardCursor() {
        return cardCursor;
    }

    @c_2(a = "card_list_cursor")
    private String cardCursor;
}
