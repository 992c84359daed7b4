/*
 * Names, under the JSON key uid, the user whose chat is removed; an id that is never set goes out
 * as 0.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class DelChatRequest extends BaseRequest{
    @SerializedName("uid")
    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "DelChatRequest{" +
                "uid=" + uid +
                '}';
    }
}
