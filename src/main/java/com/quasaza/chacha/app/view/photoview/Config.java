package com.quasaza.chacha.app.view.photoview;

import android.graphics.Color;

/**
 * Settings of the full-screen photo viewer: the background behind a photo at rest and the length
 * of the open/close transitions.
 */
public final class Config {

    public static final Config INSTANCE = new Config();

    private int backgroundColor = Color.BLACK;
    private long transitionDuration = 250L;

    private Config() {
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public long getTransitionDuration() {
        return transitionDuration;
    }

    public void setTransitionDuration(long transitionDuration) {
        this.transitionDuration = transitionDuration;
    }
}
