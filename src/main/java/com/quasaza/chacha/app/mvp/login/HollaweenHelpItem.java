package com.quasaza.chacha.app.mvp.login;

import androidx.annotation.DrawableRes;

/**
 * One page of the event help pager: the text shown under the picture and the picture itself.
 */
public class HollaweenHelpItem {
    private final String text;
    @DrawableRes
    private final int imageResId;

    public HollaweenHelpItem(String text, @DrawableRes int imageResId) {
        this.text = text;
        this.imageResId = imageResId;
    }

    public String getText() {
        return text;
    }

    @DrawableRes
    public int getImageResId() {
        return imageResId;
    }
}
