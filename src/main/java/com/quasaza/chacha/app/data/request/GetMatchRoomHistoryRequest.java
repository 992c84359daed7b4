/*
 * Asks for one page by a plain int page number; left unset, it sends 0.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchRoomHistoryRequest extends BaseRequest {

    @SerializedName("page")
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
