package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * An interest tag or a rule line of the text-match break screen: an id and the text shown.
 */
public class TagOrRule {
    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "TagOrRule{id=" + id + ", text='" + text + "'}";
    }
}
