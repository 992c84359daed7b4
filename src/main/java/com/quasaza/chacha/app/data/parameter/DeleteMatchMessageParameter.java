/*
 * Carries the uid from the uid key, 0 when the key is absent.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class DeleteMatchMessageParameter {
    @SerializedName("uid")
    private long uid;

    public long getUid() {
        return uid;
    }
}
