/*
 * Shows an ad-agreement prompt built from dialog_ad_setting and passes the user's agree or
 * disagree choice to a Listener. A show event is tracked once the view is created. Each button
 * runs its confirm method, which notifies the listener, tracks a click event carrying the choice
 * and then dismisses the dialog. setListener must be called before the user taps, because with no
 * listener set a tap does nothing and the dialog stays open.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogAdSettingBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AdSettingDialog extends BaseDialog {
    private Listener listener;
    private DialogAdSettingBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_ad_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogAdSettingBinding.bind(view);
        StatisticUtils.create("ADS_AGREEMENT_POP_SHOW").track();
        binding.agreeButton.setOnClickListener(this::onAgreeClicked);
        binding.disagreeButton.setOnClickListener(this::onDisagreeClicked);
    }

    private void onAgreeClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        confirmAgree();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDisagreeClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        confirmDisagree();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Public so the choice can also be confirmed from outside the button. A tap that
     * DoubleClickUtil flags as a double click is ignored, so a fast second tap cannot report the
     * choice twice.
     */
    public void confirmAgree() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onAgreementChoice(true);
            // The listener is told first, and only then is the click tracked and the dialog
            // dismissed.
            reportAgreementChoice(true);
            dismiss();
        }
    }

    public void confirmDisagree() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onAgreementChoice(false);
            reportAgreementChoice(false);
            dismiss();
        }
    }

    private void reportAgreementChoice(boolean agree){
        // Both choices also close the dialog, so the ad_alert_action value is agree_close for true
        // and disagree_close for false.
        String action = agree ? "agree_close" : "disagree_close";
        StatisticUtils.create("ADS_AGREEMENT_POP_CLICK")
                .addParam("ad_alert_action", action)
                .track();
    }

    public interface Listener {
        void onAgreementChoice(boolean agree);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
