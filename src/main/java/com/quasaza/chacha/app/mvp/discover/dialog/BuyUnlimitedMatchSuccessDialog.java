/*
 * Confirmation shown after unlimited matches are bought, with the 30-day string inserted into the
 * success message. The presenter is optional; when set, it is paused on view creation and resumed
 * on view destruction. Showing logs one statistics event and confirming logs another; confirming
 * also dismisses the dialog and tells the listener.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogBuyUnlimitedMatchSuccessBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BuyUnlimitedMatchSuccessDialog extends BaseDialog {
    private Listener listener;
    @Nullable
    private DiscoverContract.Presenter presenter;
    private DialogBuyUnlimitedMatchSuccessBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_buy_unlimited_match_success;
    }

    @Override
    public void onDestroyView() {
        // The presenter is nullable, so the resume is guarded; it pairs with the pause in
        // onViewCreated.
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogBuyUnlimitedMatchSuccessBinding.bind(view);
        if (presenter != null) {
            presenter.pause();
        }
        binding.messageText.setText(ResourceUtil.getFormattedString(R.string.text_buy_unlimited_match_success_message, ResourceUtil.getString(R.string.app_morematches_30day)));
        StatisticUtils.create("UNLIMITED_BOUGHT_EXP").track();
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void confirm() {
        // A tap that DoubleClickUtil flags as a repeat is dropped, so it triggers no second
        // dismiss, event or callback.
        if (DoubleClickUtil.isDoubleClick()) return;
        // Dismisses before tracking and notifying, so onConfirmed runs after the dismiss request.
        dismiss();
        StatisticUtils.create("UNLIMITED_BOUGHT_CLICK").track();
        if (listener != null) listener.onConfirmed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public interface Listener {
        void onConfirmed();
    }
}
