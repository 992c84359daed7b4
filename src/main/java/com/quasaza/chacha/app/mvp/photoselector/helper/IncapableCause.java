/*
 * Wraps a message string given at construction, plus an integer code that starts at zero and is
 * tagged with Form, an annotation kept only in source and dropped from class files.
 */
package com.quasaza.chacha.app.mvp.photoselector.helper;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IncapableCause {

    private String message;
    @IncapableCause.Form
    private int code = 0;

    public IncapableCause(String message) {
        this.message = message;
    }

    public static void show(Context context, IncapableCause cause) {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Form {
    }
}
