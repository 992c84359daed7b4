package com.quasaza.chacha.app.view.photoview;

import android.graphics.Color;

/**
 * Settings shared by the photo viewer: the colour behind a photo while it is shown, which a drag
 * fades out, and the length of the open and close transitions.
 */
public final class Config {
    public static final Config INSTANCE = new Config();

    private int backgroundColor = Color.BLACK;
    private long durationTransition = 250L;

    private Config() {
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public long getDurationTransition() {
        return durationTransition;
    }

    public void setDurationTransition(long durationTransition) {
        this.durationTransition = durationTransition;
    }
}
