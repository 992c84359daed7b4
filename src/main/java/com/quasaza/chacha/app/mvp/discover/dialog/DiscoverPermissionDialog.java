/*
 * Permission prompt with a full-width header image. Two text views and a button all lead to
 * confirm, which notifies the listener and logs a click. Tapping the container takes the back
 * path, which dismisses and calls onCancel. Showing the dialog logs a statistics event.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogDiscoverPermissionBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DiscoverPermissionDialog extends BaseDialog {
    private Listener listener;
    private DialogDiscoverPermissionBinding binding;

    @Override
    protected int getThemeRes() {
        return R.style.Theme_Dialog_FixWidth;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_discover_permission;
    }

    @Override
    protected void onBackPressed() {
        dismiss();
        if (listener != null) listener.onCancel();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogDiscoverPermissionBinding.bind(view);
        int imageWidth = WindowUtil.getScreenWidth();
        // The image spans the screen width at a 375:219 ratio, e.g. a 750 px screen gives 750 *
        // 219 / 375 = 438 px.
        int imageHeight = imageWidth * 219 / 375;
        MarginUtil.setSize(binding.imageView, imageWidth, imageHeight);
        StatisticUtils.create("PERMISSIONS_NEW_POPUP_SHOW").track();
        binding.textView2.setOnClickListener(this::onPositiveClick);
        binding.textView1.setOnClickListener(this::onNegativeClick);
        binding.button.setOnClickListener(this::onNeutralClick);
        binding.container.setOnClickListener(this::onCloseClick);
    }

    private void onPositiveClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNegativeClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNeutralClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.goBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does not dismiss; closing is left to the listener. The click event is logged only when a
     * listener exists, and repeat taps are dropped first.
     */
    public void confirm() {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (listener != null) {
            listener.onConfirm();
            StatisticUtils.create("PERMISSIONS_NEW_POPUP_CLICK").track();
        }
    }

    /**
     * A tap that DoubleClickUtil flags as a repeat is dropped before the back path, so it does not
     * call onCancel again.
     */
    public void goBack() {
        if (DoubleClickUtil.isDoubleClick()) return;
        onBackPressed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
