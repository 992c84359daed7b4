/*
 * Connects the RequestVoiceCallDialog layout to the dialog. It fills mDes and attaches click
 * handlers to the confirm and cancel views, which call onConfirmClick and onCancelClick. Each
 * handler runs inside the click-instrumentation enter and exit calls. The views are kept so unbind
 * can detach their handlers, and unbind may run once per binding.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RequestVoiceCallDialog_ViewBinding implements Unbinder {
    private RequestVoiceCallDialog target;
    private View confirmView;
    private View cancelView;

    @UiThread
    public RequestVoiceCallDialog_ViewBinding(RequestVoiceCallDialog requestVoiceCallDialog, View view) {
        this.target = requestVoiceCallDialog;
        requestVoiceCallDialog.mDes = Utils.findRequiredViewAsType(view, R.id.des, "field 'mDes'", TextView.class);
        // The quoted method name labels the error if the confirm view is missing from the layout.
        View findRequiredView = Utils.findRequiredView(view, R.id.confirm, "method 'onConfirmClick'");
        this.confirmView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has been handled. A double tap therefore cannot confirm twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                requestVoiceCallDialog.onConfirmClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.cancel, "method 'onCancelClick'");
        this.cancelView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                requestVoiceCallDialog.onCancelClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestVoiceCallDialog requestVoiceCallDialog = this.target;
        // A null target means unbind already ran, so a repeated call throws IllegalStateException.
        if (requestVoiceCallDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            requestVoiceCallDialog.mDes = null;
            // Detaching the handlers stops the views from holding the dialog through the anonymous
            // listeners.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
        }
    }
}
