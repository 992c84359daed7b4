/*
 * Exposes the "is_synced" JSON boolean, which is false when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class InsSyncResponse extends BaseResponse {
    @SerializedName("is_synced")
    private boolean isSync;

    public boolean isSync() {
        return isSync;
    }
}
