/*
 * Sets a single preferred match tag as an int under pref_tag; SetVideoMatchOptionV2Request sends a
 * list of tags instead.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetMatchTagOptionRequest extends BaseRequest {
    @SerializedName("pref_tag")
    private int tag;


    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "SetVideoMatchOptionRequest{" +
                ", tag=" + tag +
                '}';
    }
}
