/*
 * Exposes the "conv_ids" array directly as a public list of strings, which is null when the key is
 * missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemovedConversationListResponse {

    @SerializedName("conv_ids")
    public List<String> list;


}
