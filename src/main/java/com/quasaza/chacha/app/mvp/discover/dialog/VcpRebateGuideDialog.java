/*
 * Shows a guide image dialog that logs VCP_SAVE_DES_CLICK each time its view is created and closes
 * when the image is tapped.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogVcpRebateGuideBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VcpRebateGuideDialog extends BaseDialog {
    private DialogVcpRebateGuideBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_vcp_rebate_guide;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogVcpRebateGuideBinding.bind(view);
        // Logged on view creation rather than on a click, so each created view records one event.
        StatisticUtils.create("VCP_SAVE_DES_CLICK").track();
        binding.guideImage.setOnClickListener(this::onCloseClick);
    }

    /**
     * Wraps dismiss in the click instrumentation enter and exit calls; the guide image serves as
     * this dialog's close control.
     */
    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
