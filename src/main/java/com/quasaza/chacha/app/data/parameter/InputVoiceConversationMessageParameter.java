/*
 * Holds voice text that is set in code and mapped to the JSON key transcribe.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class InputVoiceConversationMessageParameter {

    @SerializedName("transcribe")
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
