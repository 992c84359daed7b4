package com.quasaza.chacha.app.event;

/**
 * The remaining text match times changed; subscribers read them from TextMatchLimitHelper.
 */
public class TextMatchLimitEvent {
    public TextMatchLimitEvent() {
    }
}
