/*
 * Result of a sensitive-text check: pass and send flags plus a replace string. The string stays
 * null when the server omits it.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckSensitiveTextResponse extends BaseResponse{
    @SerializedName("pass")
    private boolean pass;

    @SerializedName("replace")
    private String replace;

    @SerializedName("send")
    private boolean send;

    public String getReplace() {
        return replace;
    }

    public boolean isPass() {
        return pass;
    }

    public boolean isSend() {
        return send;
    }
}
