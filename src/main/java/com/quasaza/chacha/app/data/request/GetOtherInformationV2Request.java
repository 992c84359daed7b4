/*
 * Asks about several users at once, sending target uids as "target_uids" and the wanted field
 * names as "fields". The setters store the list and the array themselves, so later edits by the
 * caller change what is sent.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOtherInformationV2Request extends BaseRequest {
    @SerializedName("target_uids")
    private List<Long> ids;

    @SerializedName("fields")
    private String[] fields;

    public String[] getFields() {
        return fields;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
