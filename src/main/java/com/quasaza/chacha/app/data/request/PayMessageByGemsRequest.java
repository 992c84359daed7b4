/*
 * Sends one user id under uid for paying for a message with gems; 0 is sent if the id is never
 * set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class PayMessageByGemsRequest extends BaseRequest{

    @SerializedName("uid")
    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }


    @Override
    public String toString() {
        return "PayMessageByGemsRequest{" +
                "uid=" + uid +
                '}';
    }
}
