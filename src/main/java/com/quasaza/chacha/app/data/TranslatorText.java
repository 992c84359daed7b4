/*
 * Carries one string, set through setText and written by Gson under the capitalised key Text.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TranslatorText {
    @SerializedName("Text")
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
