/*
 * ButterKnife binding for the matched-user report dialog. The superclass binding handles
 * ReportUserDialog's own views first, then this class routes debounced clicks on the above and
 * below rows to onAboveClick and onBelowClick. It keeps its own target field, separate from the
 * parent's, to guard against unbinding twice.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog_ViewBinding;

public class ReportMatchUserDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private ReportMatchUserDialog target;

    private View aboveView;

    private View belowView;

    public ReportMatchUserDialog_ViewBinding(final ReportMatchUserDialog target, View source) {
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
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        // This class's own listeners are detached first, then the parent binding releases the
        // inherited views.
        super.unbind();
    }
}
