/*
 * Reads the "speech_text_config" object of a reply that stops voice input, which is null when the
 * reply omits it.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.google.gson.annotations.SerializedName;

public class StopInputVoiceResponse extends BaseResponse {

    @SerializedName("speech_text_config")
    private SpeechTextConfig speechTextConfig;

    public SpeechTextConfig getSpeechTextConfig() {
        return speechTextConfig;
    }
}
