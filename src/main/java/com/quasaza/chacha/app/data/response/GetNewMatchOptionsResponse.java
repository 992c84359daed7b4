/*
 * Groups three nested option blocks (online, text and voice) with a mode string and two feature
 * flags. Gson parses each block into its own response type, and the getters return them as
 * received.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetNewMatchOptionsResponse extends BaseResponse {
    @SerializedName("online")
    GetOnlineOptionsResponse mOnlineOptionsResponse;
    @SerializedName("text")
    GetTextMatchOptionsResponse mTextMatchOptionsResponse;
    @SerializedName("voice")
    GetVoiceOptionsResponse mVoiceOptionsResponse;
    @SerializedName("mode")
    String matchOptionsMode;
    /**
     * This flag and enableTextMatch both default to false when their keys are missing.
     */
    @SerializedName("enable_prefer_option")
    boolean enablePreferOption;
    @SerializedName("enable_text_match")
    boolean enableTextMatch;

    public GetOnlineOptionsResponse getOnlineOptionsResponse() {
        return mOnlineOptionsResponse;
    }

    public GetTextMatchOptionsResponse getTextMatchOptionsResponse() {
        return mTextMatchOptionsResponse;
    }

    public GetVoiceOptionsResponse getVoiceOptionsResponse() {
        return mVoiceOptionsResponse;
    }

    public String getMatchOptionsMode() {
        return matchOptionsMode;
    }

    public boolean isEnablePreferOption() {
        return enablePreferOption;
    }

    public boolean isEnableTextMatch() {
        return enableTextMatch;
    }
}
