/*
 * Binds a RequestVoiceCallDialog to its layout: the constructor looks up dialog_text into mDes and
 * wires the yes and no views to onConfirmClick and onCancelClick, and unbind undoes all three.
 * Each binding can be unbound once, since the target field doubles as the bound flag.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestVoiceCallDialog_ViewBinding implements Unbinder {
    private RequestVoiceCallDialog target;

    /**
     * Held only so unbind can remove the listener from the yes view.
     */
    private View confirmView;

    private View cancelView;

    @UiThread
    public RequestVoiceCallDialog_ViewBinding(RequestVoiceCallDialog target, View source) {
        this.target = target;

        View view;
        // Throws if dialog_text is absent or not a TextView; the quoted text names the member in
        // that error.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'mDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yes, "method 'onConfirmClick'");
        confirmView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.no, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestVoiceCallDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
