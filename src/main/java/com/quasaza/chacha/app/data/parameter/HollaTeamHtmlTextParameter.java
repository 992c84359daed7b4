/*
 * Gson target for a team message whose body carries HTML. It exposes the source and body strings
 * through getters only, and nothing here parses or renders the HTML.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * holla team消息
 * 带有 h5 的 body
 */
public class HollaTeamHtmlTextParameter {
    @SerializedName("source")
    private String source;
    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public String getSource() {
        return source;
    }
}
