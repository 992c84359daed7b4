package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * The age filter of text match: whether it is on and its bounds, inclusive.
 */
public class TextMatchAgeRange {
    @SerializedName("enable")
    private boolean enabled;
    @SerializedName("min")
    private int min;
    @SerializedName("max")
    private int max;

    public boolean isEnabled() {
        return enabled;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "TextMatchAgeRange{enabled=" + enabled + ", min=" + min + ", max=" + max + '}';
    }
}
