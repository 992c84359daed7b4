package com.quasaza.chacha.app.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

/**
 * One speech-to-text result of a speaker in the channel: what was recognized (the original) and
 * its translation into the language chosen for that speaker. Partial results of a sentence are
 * followed by newer ones until a final one ends it. Built by {@link Speech2TextUtilAll}.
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

    /** The speaker's uid. */
    public long getUid() {
        return uid;
    }

    public String getText() {
        return text;
    }

    public String getOriginal() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }

    public String getTranslatedText() {
        return translation;
    }

    /** The sentence is complete; no newer result of it follows. */
    public boolean isFinal() {
        return isFinal;
    }

    /**
     * A complete sentence with something to say: it is sent to the peer as a message, while
     * partial results are only shown locally.
     */
    public boolean isMatchMessage() {
        return isFinal && !(TextUtils.isEmpty(text) && TextUtils.isEmpty(translation));
    }

    /** The original, in italics while the sentence is still being recognized. */
    public CharSequence getOriginalSpan() {
        return span(text);
    }

    /** The translation, in italics while the sentence is still being recognized. */
    public CharSequence getTranslationSpan() {
        return span(translation);
    }

    /** The original, followed by "..." while the sentence is still being recognized. */
    public String getTextWithDots() {
        return withDots(text);
    }

    /** The translation, followed by "..." while the sentence is still being recognized. */
    public String getTranslationWithDots() {
        return withDots(translation);
    }

    private CharSequence span(String value) {
        if (isFinal || value.isEmpty()) {
            return value;
        }
        SpannableString spannable = new SpannableString(value);
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private String withDots(String value) {
        return isFinal || value.isEmpty() ? value : value + DOTS;
    }

    @NonNull
    @Override
    public String toString() {
        return "Item{uid=" + uid + ", text='" + text + "', translation='" + translation + "', final=" + isFinal + '}';
    }
}
