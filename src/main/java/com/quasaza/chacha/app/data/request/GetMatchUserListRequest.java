/*
 * Adds one use_new flag to the base fields; it is sent as false unless setUseNew(true) is called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchUserListRequest extends BaseRequest {

    @SerializedName("use_new")
    private boolean useNew;


    public void setUseNew(boolean useNew) {
        this.useNew = useNew;
    }

    @Override
    public String toString() {
        // Prints the inherited fields first, through super.toString.
        return "GetMatchUserListRequest{" +
                "baserequest+" + super.toString() +
                "useNew="+useNew +'}';
    }
}
