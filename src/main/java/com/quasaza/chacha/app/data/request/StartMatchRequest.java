/*
 * Request body for starting or cancelling a match, serialized by Gson under snake_case keys.
 * Callers fill it through setters, and it inherits the token and language fields from BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartMatchRequest extends BaseRequest {
    /**
     * Boxed Boolean, so a field left unset stays null rather than false.
     */
    @SerializedName(value = "is_cancel")
    private Boolean isCancel;
    @SerializedName(value = "version")
    private String version;
    @SerializedName(value = "match_token")
    private String matchToken;
    @SerializedName(value = "game")
    private String game;
    @SerializedName(value = "text_mode")
    private Boolean isTextMode;

    public void setCancel(Boolean cancel) {
        isCancel = cancel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMatchToken(String matchToken) {
        this.matchToken = matchToken;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setTextMode(Boolean textMode) {
        isTextMode = textMode;
    }

    /**
     * Lists the inherited token and language together with isCancel, version and matchToken for
     * logging.
     */
    @Override
    public String toString() {
        return "StartMatchRequest{" +
                "token='" + token + '\'' +
                ", isCancel=" + isCancel +
                ", language='" + language + '\'' +
                ", version='" + version + '\'' +
                ", matchToken='" + matchToken + '\'' +
                '}';
    }
}
