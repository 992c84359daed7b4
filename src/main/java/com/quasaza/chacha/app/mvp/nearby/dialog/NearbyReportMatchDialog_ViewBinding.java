/*
 * Binds the above and below rows of the match report dialog to its onAboveClick and onBelowClick,
 * on top of the base report dialog binding. Construction runs the base first, and unbind releases
 * these two rows before handing over to the base unbind.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog_ViewBinding;

public class NearbyReportMatchDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private NearbyReportMatchDialog target;

    private View aboveView;

    private View belowView;

    public NearbyReportMatchDialog_ViewBinding(final NearbyReportMatchDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The profile report binding uses the same row ids, but here they route to this dialog's
        // handlers.
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
        aboveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
        belowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        // This guards only this class's target field, so a repeat unbind throws before the base
        // unbind is reached.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each row's listener is removed before its field is nulled, so the row keeps no reference
        // to the dialog.
        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        super.unbind();
    }
}
