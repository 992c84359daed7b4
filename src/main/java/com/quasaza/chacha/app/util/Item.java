package com.quasaza.chacha.app.util;

/**
 * One piece of recognized speech from the speech-to-text stream of a call: whose voice it is (the
 * channel uid), the recognized text, its translation, and whether the recognizer has settled it
 * (final) or may still revise it. Screens show an unsettled piece as a live subtitle with trailing
 * dots and move a final one into the message list.
 */
public class Item {
    private static final String DOTS = "...";

    private final long uid;
    private final String text;
    private final String translation;
    private final boolean isFinal;

    public Item(long uid, String text, String translation, boolean isFinal) {
        this.uid = uid;
        this.text = text == null ? "" : text;
        this.translation = translation == null ? "" : translation;
        this.isFinal = isFinal;
    }

    public long getUid() {
        return uid;
    }

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }

    public boolean isFinal() {
        return isFinal;
    }

    /**
     * The text as a live subtitle shows it: with trailing dots while the recognizer may still
     * change it, as is once final or empty.
     */
    public String getTextWithDots() {
        return withDots(text);
    }

    public String getTranslationWithDots() {
        return withDots(translation);
    }

    private String withDots(String value) {
        if (isFinal || value.isEmpty() || value.endsWith(DOTS)) {
            return value;
        }
        return value + DOTS;
    }

    @Override
    public String toString() {
        return "Item{uid=" + uid + ", final=" + isFinal + ", text='" + text + "', translation='" + translation + "'}";
    }
}
