/*
 * Extends the base report dialog's binding with click handling for the two option rows. It calls
 * onAboveClick and onBelowClick through debouncing listeners that drop rapid repeated taps.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog_ViewBinding;

public class DiscoverVoiceReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private DiscoverVoiceReportDialog target;
    private View aboveView;
    private View belowView;

    public DiscoverVoiceReportDialog_ViewBinding(final DiscoverVoiceReportDialog target, View source) {
        // The base binding runs first, so these listeners are attached after anything it set on
        // the same views.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
        aboveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboveClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
        belowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here, before the base binding is touched.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // This binding clears its own listeners before calling super.unbind, which reverses the
        // order used during construction.
        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;
        super.unbind();
    }
}
