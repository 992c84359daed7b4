/*
 * Shows a two-button dialog that reports the user's choice to a Listener and then closes itself
 * through dismissInternal. When a listener is set, its canDismiss answer replaces the base class's
 * state-saved check, so the owner decides whether closing is allowed at that point. Back press is
 * enabled. Both button handlers are public, so callers can confirm or cancel programmatically.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogServerBusyBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ServerBusyDialog extends BaseDialog {
    /**
     * This points at the second button, the confirm button, not at a separate message text.
     */
    public TextView messageView;
    protected TextView mUpdateView;
    private DialogServerBusyBinding binding;
    private Listener listener;
    /**
     * Set to true only by confirm and never reset, so subclasses can tell whether the dialog ended
     * by confirmation.
     */
    protected boolean confirmed = false;

    @Override
    protected boolean isStateSavedSafe() {
        // With a listener present, the listener alone decides, and the base result is ignored.
        if (listener != null) {
            return listener.canDismiss();
        } else {
            return super.isStateSavedSafe();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_server_busy;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogServerBusyBinding.bind(view);
        messageView = binding.secondButton;
        mUpdateView = view.findViewById(R.id.update_view);
        setBackPressable(true);
        binding.secondButton.setOnClickListener(this::onConfirmClicked);
        binding.firstButton.setOnClickListener(this::onCancelClicked);
    }

    private void onConfirmClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        cancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void cancel() {
        // The listener is notified before the dialog is dismissed, so it runs while the dialog is
        // still attached.
        if (listener != null) {
            listener.onCancel();
        }
        dismissInternal();
    }

    public void confirm() {
        // The flag is set before the listener runs, so the listener and subclasses already see the
        // confirmed state.
        confirmed = true;

        if (listener != null) {
            listener.onConfirm();
        }
        dismissInternal();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        boolean canDismiss();

        void onConfirm();

        void onCancel();
    }
}
