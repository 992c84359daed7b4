/*
 * Holds top-bar text plus a duration fixed at 3000, since nothing reassigns it.
 */
package com.quasaza.chacha.app.event;

public class ShowTopBarEvent {
    private int duration = 3000;
    private String text;

    public ShowTopBarEvent(String text) {
        this.text = text;
    }

    public int getDuration() {
        return duration;
    }

    public String getText() {
        return text;
    }
}
