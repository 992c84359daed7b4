/*
 * Connects VoiceMatchLeaveFragment's @BindView fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VoiceMatchLeaveFragment_ViewBinding implements Unbinder {
    private VoiceMatchLeaveFragment target;

    @UiThread
    public VoiceMatchLeaveFragment_ViewBinding(VoiceMatchLeaveFragment target,
                                               View source) {
        this.target = target;

        // The findRequired calls throw if the id is absent from source, using the quoted field
        // name in the message. A layout missing text_view or main therefore fails at bind time.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
        target.mMainContent = Utils.findRequiredView(source, R.id.main, "field 'mMainContent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceMatchLeaveFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
        target.mMainContent = null;
    }
}
