package com.quasaza.chacha.app.mvp.vipstore;

/**
 * Asks the resumed screen to show its top bar with an icon (0 for none), a text and how long it
 * stays, in milliseconds.
 */
public class CommonTopBarEvent {
    private final int iconRes;
    private final String text;
    private final int duration;

    public CommonTopBarEvent(int iconRes, String text, int duration) {
        this.iconRes = iconRes;
        this.text = text;
        this.duration = duration;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "CommonTopBarEvent{iconRes=" + iconRes + ", text='" + text + "', duration=" + duration + '}';
    }
}
