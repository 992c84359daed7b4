package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of Account/getOtherInformation and its Cross/ counterpart: the ids of the users whose
 * profiles are asked for, sent as "target_uids" like GetOtherInformationV2Request.
 */
public class GetOtherInformationRequest extends BaseRequest {
    @SerializedName("target_uids")
    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
