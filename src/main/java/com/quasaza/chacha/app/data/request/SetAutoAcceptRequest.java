/*
 * Sends one boolean under auto_accept; if the setter is never called it sends false.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetAutoAcceptRequest extends BaseRequest {

    @SerializedName("auto_accept")
    private boolean autoAccept;

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }
}
