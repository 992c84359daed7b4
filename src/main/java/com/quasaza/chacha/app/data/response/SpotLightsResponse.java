/*
 * Gson model for a spotlight list reply, holding the spotlight user entries and a
 * free_super_message flag, with a converter that maps each entry to a SpotlightUser.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.SpotlightUser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpotLightsResponse extends BaseResponse {

    @SerializedName("list")
    private List<SpotlightUserResponse> list;

    @SerializedName("free_super_message")
    private boolean freeSupMsg;

    public List<SpotlightUserResponse> getList() {
        return list;
    }

    /**
     * Never returns null: a null response or a null list gives an empty list. Otherwise the result
     * keeps the server's order, with one SpotlightUser per entry.
     */
    public static List<SpotlightUser> convert(SpotLightsResponse listResponse) {
        List<SpotlightUser> users = new ArrayList<>();
        if (listResponse != null && listResponse.getList() != null) {
            for (SpotlightUserResponse response : listResponse.getList()) {
                users.add(response.toSpotlightUser());
            }
        }

        return users;
    }

    public boolean isFreeSupMsg() {
        return freeSupMsg;
    }

}
