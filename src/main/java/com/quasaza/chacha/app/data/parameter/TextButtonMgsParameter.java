/*
 * Keeps one clickable flag for a text-button message; the flag is read from is_clickable and can
 * later be changed with setClickable.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class TextButtonMgsParameter {
    @SerializedName("is_clickable")
    private boolean isClickable;

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }
}
