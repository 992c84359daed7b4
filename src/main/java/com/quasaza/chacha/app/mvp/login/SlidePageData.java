package com.quasaza.chacha.app.mvp.login;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One page of the sign-in slides: a picture and the line under it.
 */
public class SlidePageData {
    @DrawableRes
    private final int imageRes;
    @StringRes
    private final int descriptionRes;

    public SlidePageData(@DrawableRes int imageRes, @StringRes int descriptionRes) {
        this.imageRes = imageRes;
        this.descriptionRes = descriptionRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }
}
