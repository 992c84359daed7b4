/*
 * Extends the base report-dialog binding by wiring the two option rows,
 * ll_dialog_report_user_above and ll_dialog_report_user_below, to onAboveClick and onBelowClick.
 * It uses Butter Knife's debouncing click listener, which ignores rapid repeat taps. The rows are
 * required views, so binding fails if either is missing from the layout.
 */
package com.quasaza.chacha.app.mvp.recent.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog_ViewBinding;

public class RecentProfileReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {

    private RecentProfileReportDialog target;

    private View aboveView;
    private View belowView;

    public RecentProfileReportDialog_ViewBinding(RecentProfileReportDialog target, View source) {
        super(target, source);
        this.target = target;

        View aboveCheck = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
        aboveView = aboveCheck;
        aboveCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAboveClick();
            }
        });
        View belowCheck = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
        belowView = belowCheck;
        belowCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBelowClick();
            }
        });
    }

    /**
     * Nulls target first so a repeated unbind throws, then detaches and drops both row listeners
     * before the base binding clears its own views.
     */
    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        super.unbind();
    }
}
