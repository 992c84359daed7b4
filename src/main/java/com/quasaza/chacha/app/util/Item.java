package com.quasaza.chacha.app.util;

import androidx.annotation.NonNull;

/**
 * One recognised utterance of a call participant, as built by {@link Speech2TextUtilAll}: what the
 * speaker said, its translation into the language set for that speaker, and whether the sentence
 * is finished. Interim items are replaced by later ones for the same uid until a final one comes.
 */
public class Item {
    private final long uid;
    private final String text;
    private final String translation;
    private final boolean isFinal;

    public Item(long uid, String text, String translation, boolean isFinal) {
        this.uid = uid;
        this.text = text;
        this.translation = translation;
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
     * The text as shown while the speaker is still talking: an interim text ends in "...".
     */
    public String getTextWithDots() {
        return withDots(text);
    }

    public String getTranslationWithDots() {
        return withDots(translation);
    }

    private String withDots(String value) {
        if (value == null || value.isEmpty() || isFinal) {
            return value;
        }
        return value + "...";
    }

    @NonNull
    @Override
    public String toString() {
        return "Item{uid=" + uid + ", text='" + text + "', translation='" + translation + "', final=" + isFinal + '}';
    }
}
