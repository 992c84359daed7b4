/*
 * Asks the user to confirm a storage permission step. The button runs confirm(), and the text view
 * closes the dialog without telling the listener.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogStoragePermissionBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StoragePermissionDialog extends BaseDialog {

    public interface Listener {
        void onConfirm();
    }

    private Listener listener;
    private DialogStoragePermissionBinding binding;

    @Override
    protected int getThemeRes() {
        return R.style.SeeeYouAlertDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_storage_permission;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DialogStoragePermissionBinding.bind(view);
        binding.button.setOnClickListener(this::onConfirmClicked);
        binding.textView.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onConfirmClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Repeated taps are dropped by DoubleClickUtil. The dialog closes only when a listener is set,
     * so with no listener the confirm button does nothing at all. With a listener, dismiss is
     * requested before onConfirm is called.
     */
    public void confirm() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if(listener != null) {
            dismiss();
            listener.onConfirm();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
