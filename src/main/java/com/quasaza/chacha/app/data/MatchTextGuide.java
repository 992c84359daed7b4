package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one guide text entry: a key, a gender and the text, all read as strings.
 */
public class MatchTextGuide {

    @SerializedName("key")
    String key;

    @SerializedName("gender")
    String gender;

    @SerializedName("text")
    String text;

    public String getGender() {
        return gender;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
