/*
 * Menu dialog that lets the user pick report, block or close, then opens the matching child
 * dialog, which is built beforehand. Callers inject the block dialog, one or both report dialogs
 * and the isIm flag before showing it. Child dialogs are shown through this dialog's child
 * fragment manager. Each action is ignored when DoubleClickUtil reports a double click.
 */
package com.quasaza.chacha.app.modules.block;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.report.BaseIMReportDialog;
import com.quasaza.chacha.app.modules.report.BaseReportDialog;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogBaseBlockBinding;

public class BaseReportAndBlockDialog extends BaseDialog {

    private boolean isIm;
    private Listener listener;

    /**
     * Each dialog field may be left null; the matching button then does nothing.
     */
    private BaseReportDialog reportDialog;
    private BaseBlockDialog blockDialog;
    private BaseIMReportDialog imReportDialog;
    private DialogBaseBlockBinding binding;

    public interface Listener {
        void onShow();

        void onDestroyView();
    }

    public void setBlockDialog(BaseBlockDialog dialog) {
        this.blockDialog = dialog;
    }

    public void setReportDialog(BaseReportDialog dialog) {
        this.reportDialog = dialog;
    }

    public void setIm(boolean im) {
        isIm = im;
    }

    public void setImReportDialog(BaseIMReportDialog imReportDialog) {
        this.imReportDialog = imReportDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_base_block;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the enter and exit animation of this dialog's window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound here because onViewCreated, which runs next, uses it to attach the click handlers.
        binding = DialogBaseBlockBinding.bind(view);
        setCanceledOnTouchOutside(true);
        // onShow fires each time the view is created.
        if (listener != null) {
            listener.onShow();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's views are reused: the message text closes, the cancel button opens the
        // report flow and the confirm button opens the block flow.
        binding.messageText.setOnClickListener(this::onCloseClicked);
        binding.cancelButton.setOnClickListener(this::onReportClicked);
        binding.confirmButton.setOnClickListener(this::onBlockClicked);
    }

    private void onReportClicked(View view) {
        showReportDialog();
    }

    private void onBlockClicked(View view) {
        showBlockDialog();
    }

    public void showBlockDialog() {
        // Dropping a second fast tap keeps the same child dialog from being shown twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (blockDialog != null) {
            blockDialog.showDialog(getChildFragmentManager());
        }
    }

    private void onCloseClicked(View view) {
        close();
    }

    public void close() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismissInternal();
    }

    public void showReportDialog() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // isIm picks the IM report dialog; the other report dialog is ignored even when set.
        if (isIm) {
            if (imReportDialog != null) {
                imReportDialog.showDialog(getChildFragmentManager());
            }
        } else {
            if (reportDialog != null) {
                reportDialog.showDialog(getChildFragmentManager());
            }
        }
    }
}
