/*
 * Asks the user whether to leave matching, with confirm and cancel buttons whose outcome is
 * decided by a Listener. The protected view fields are bound from the layout in onViewCreated and
 * stay null before then.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogExitMatchBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ExitMatchDialog extends BaseDialog {

    protected TextView messageView;
    protected TextView confirmButton;
    protected TextView cancelButton;

    private Listener listener;

    private DialogExitMatchBinding binding;

    /**
     * Each click handler brackets its work with instrumentation enter and exit calls.
     */
    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        cancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected boolean isStateSavedSafe() {
        // Without a listener this returns false.
        return listener != null && listener.shouldInterceptBack();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_exit_match;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogExitMatchBinding.bind(view);
        // messageView is bound here, but this class sets no text on it.
        messageView = binding.secondText;
        confirmButton = binding.button;
        cancelButton = binding.firstText;
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    public void confirm() {
        // Confirm closes the dialog only when a listener exists and allows it; otherwise the tap
        // leaves the dialog open.
        if (listener != null && listener.canConfirm()) {
            dismissInternal();
        }
    }

    public void cancel() {
        // Cancel always closes the dialog, notifying the listener first when one is set.
        if (listener != null) {
            listener.onCancel();
        }
        dismissInternal();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        boolean shouldInterceptBack();
        boolean canConfirm();
        void onCancel();
    }
}
