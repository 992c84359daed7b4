/*
 * Holds the "list" array of OtherUserInformationV2 entries, parsed by Gson and returned as they
 * are.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OtherUserInformationV2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOtherInformationV2Response extends BaseResponse {

    @SerializedName("list")
    private List<OtherUserInformationV2> mInformationV2List;

    public List<OtherUserInformationV2> getInformationV2List() {
        return mInformationV2List;
    }
}
