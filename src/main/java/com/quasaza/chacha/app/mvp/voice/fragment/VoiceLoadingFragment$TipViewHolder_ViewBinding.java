/*
 * Butter Knife binding for VoiceLoadingFragment.TipViewHolder. The constructor finds the tip text
 * and the buy button inside one inflated tip item view and stores them on the holder. unbind later
 * clears both fields and drops the holder reference.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VoiceLoadingFragment$TipViewHolder_ViewBinding implements Unbinder {
    private VoiceLoadingFragment.TipViewHolder target;

    @UiThread
    public VoiceLoadingFragment$TipViewHolder_ViewBinding(VoiceLoadingFragment.TipViewHolder tipViewHolder, View view) {
        this.target = tipViewHolder;
        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not a
        // TextView, and the quoted field name goes into the error message.
        tipViewHolder.tipText = Utils.findRequiredViewAsType(view, R.id.tip_text, "field 'tipText'", TextView.class);
        tipViewHolder.btnBuy = Utils.findRequiredViewAsType(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        VoiceLoadingFragment.TipViewHolder tipViewHolder = this.target;
        // The target is nulled on the first unbind, so a second call reaches the
        // IllegalStateException below.
        if (tipViewHolder != null) {
            this.target = null;
            tipViewHolder.tipText = null;
            tipViewHolder.btnBuy = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
