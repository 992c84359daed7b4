/*
 * Parses two flags from the reply, "show_auto_accept" and "auto_accept", and both read false when
 * their keys are missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SetAutoAcceptResponse extends BaseResponse {

    @SerializedName("show_auto_accept")
    private boolean showAutoAccept;
    @SerializedName("auto_accept")
    private boolean autoAccept;

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public boolean isShowAutoAccept() {
        return showAutoAccept;
    }
}
