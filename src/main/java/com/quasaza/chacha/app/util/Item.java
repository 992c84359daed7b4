package com.quasaza.chacha.app.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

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

    /** Same as {@link #getText()}: what the speaker said. */
    public String getOriginal() {
        return text;
    }

    /** Same as {@link #getTranslation()}. */
    public String getTranslatedText() {
        return translation;
    }

    /**
     * A finished sentence with something to say: it is sent to the peer as a match message, while
     * interim items are only shown locally.
     */
    public boolean isMatchMessage() {
        return isFinal && !(TextUtils.isEmpty(text) && TextUtils.isEmpty(translation));
    }

    /** The text, in italics while the speaker is still talking. */
    public CharSequence getOriginalSpan() {
        return italicWhileInterim(text);
    }

    /** The translation, in italics while the speaker is still talking. */
    public CharSequence getTranslationSpan() {
        return italicWhileInterim(translation);
    }

    private CharSequence italicWhileInterim(String value) {
        if (value == null || value.isEmpty() || isFinal) {
            return value;
        }
        SpannableString spannable = new SpannableString(value);
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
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
