package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for other users' public information: the users by id, and optionally which fields.
 */
public class GetOtherInformationRequest extends BaseRequest {
    @SerializedName("ids")
    private List<Long> ids;

    @SerializedName("fields")
    private String[] fields;

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }
}
