/*
 * A text button that can show an animated vector drawable as its foreground. Turning shining on
 * creates and starts the drawable; turning it off stops and removes it. Below API 23 the call does
 * nothing.
 */
package com.quasaza.chacha.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class DefaultShineBtnTextView extends DefaultBtnTextView {
    public DefaultShineBtnTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setShining(boolean shining) {
        // View.setForeground and getForeground exist only from API 23, so older devices return
        // before touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (shining) {
            setForeground(AnimatedVectorDrawableCompat.create(getContext(), 2131232131));
            ((AnimatedVectorDrawableCompat) getForeground()).start();
        } else {
            // Stops the drawable only when the foreground is still the animated one; any other
            // foreground is simply cleared, with no failed cast.
            if (getForeground() instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) getForeground()).stop();
            }
            setForeground(null);
        }
    }
}
