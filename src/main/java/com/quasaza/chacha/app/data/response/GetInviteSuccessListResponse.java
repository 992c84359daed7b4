/*
 * Decodes a list of integers under the key "list" and returns it through a single getter, or null
 * when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInviteSuccessListResponse extends BaseResponse {

    @SerializedName(value = "list")
    private List<Integer> inviteSuccessList;

    public List<Integer> getInviteSuccessList() {
        return inviteSuccessList;
    }
}
