/*
 * Parses four parts of a reply: the "edit_form_info" object, the "user" object, a "block_days"
 * number and an "invalid_values" object. Each getter returns its part without conversion.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SetMyInformationResponse extends BaseResponse {
    @SerializedName("edit_form_info")
    private GetEditFromInfoResponse mEditFormInfo;

    @SerializedName("user")
    private GetCurrentUserV4Response user;

    /**
     * Zero when the key is absent from the JSON.
     */
    @SerializedName("block_days")
    private long blockDays;

    @SerializedName("invalid_values")
    private InvalidParamResponse mInvalidParamResponse;

    public GetEditFromInfoResponse getEditFormInfo() {
        return mEditFormInfo;
    }

    public GetCurrentUserV4Response getUser() {
        return user;
    }

    public long getBlockDays() {
        return blockDays;
    }

    public InvalidParamResponse getInvalidParamResponse() {
        return mInvalidParamResponse;
    }
}
