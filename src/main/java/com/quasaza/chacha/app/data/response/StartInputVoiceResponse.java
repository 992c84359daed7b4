/*
 * Parses the reply that starts voice input: a SpeechTextConfig from "speech_text_config" and a
 * SpeechTextRoomInfo from "speech_text_room_info". Either getter returns null when its object is
 * absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.SpeechTextRoomInfo;
import com.google.gson.annotations.SerializedName;

public class StartInputVoiceResponse extends BaseResponse {

    @SerializedName("speech_text_config")
    private SpeechTextConfig speechTextConfig;
    @SerializedName("speech_text_room_info")
    private SpeechTextRoomInfo mSpeechTextRoomInfo;

    public SpeechTextConfig getSpeechTextConfig() {
        return speechTextConfig;
    }

    public SpeechTextRoomInfo getSpeechTextRoomInfo() {
        return mSpeechTextRoomInfo;
    }
}
