/*
 * Gson-mapped holder for four account switches sent by the server: screen recording, auto
 * translate, passive text match and hidden match history. Each JSON key fills one boolean with a
 * getter. Three of the flags also have setters, so callers can change the local copy.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AccountSwitchResponse extends BaseResponse {
    @SerializedName("allow_screen_recording")
    private boolean allowScreenRecording;
    @SerializedName("auto_translate")
    private boolean autoTranslate;
    @SerializedName("enable_passive_text_match")
    private boolean enableTextMatch;
    @SerializedName("invisible_match_history")
    private boolean invisibleMatchHistory;

    /**
     * This flag has no setter, so it keeps whatever value Gson wrote.
     */
    public boolean isAllowScreenRecording() {
        return allowScreenRecording;
    }

    public boolean isAutoTranslate() {
        return autoTranslate;
    }

    public boolean isEnableTextMatch() {
        return enableTextMatch;
    }

    public boolean isInvisibleMatchHistory() {
        return invisibleMatchHistory;
    }

    public void setAutoTranslate(boolean autoTranslate) {
        this.autoTranslate = autoTranslate;
    }

    public void setEnableTextMatch(boolean enableTextMatch) {
        this.enableTextMatch = enableTextMatch;
    }

    public void setInvisibleMatchHistory(boolean invisibleMatchHistory) {
        this.invisibleMatchHistory = invisibleMatchHistory;
    }
}
