/*
 * Shows a confirmation dialog whose confirm button only dismisses it; it reports no result to any
 * caller and tracks no event.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogVcpReclaimSuccessBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VcpRebateReclaimSuccessDialog extends BaseDialog {
    private DialogVcpReclaimSuccessBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_vcp_reclaim_success;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogVcpReclaimSuccessBinding.bind(view);
        binding.confirmButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Dismiss runs between the click instrumentation enter and exit calls, matching the close
     * handlers of the other dialogs.
     */
    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
