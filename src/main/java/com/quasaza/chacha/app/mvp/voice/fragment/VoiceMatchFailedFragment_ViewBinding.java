/*
 * Finds matching_failed_text as a TextView and main_content as a View in source and stores them on
 * VoiceMatchFailedFragment. It throws if either id is missing or if the text view has another
 * type. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VoiceMatchFailedFragment_ViewBinding implements Unbinder {
    private VoiceMatchFailedFragment target;

    @UiThread
    public VoiceMatchFailedFragment_ViewBinding(VoiceMatchFailedFragment target, View source) {
        this.target = target;

        target.mMatchFailedText = Utils.findRequiredViewAsType(source, R.id.matching_failed_text, "field 'mMatchFailedText'", TextView.class);
        target.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceMatchFailedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind is caught by the null check above.
        this.target = null;

        target.mMatchFailedText = null;
        target.mMainContent = null;
    }
}
