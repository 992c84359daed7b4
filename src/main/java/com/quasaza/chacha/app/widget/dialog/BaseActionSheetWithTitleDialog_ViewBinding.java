/*
 * Wires a BaseActionSheetWithTitleDialog to an inflated view tree: the constructor looks up each
 * required view by id, casts it, stores it in the dialog's fields and puts debounced click
 * listeners on the above and below rows, and unbind reverses all of this. The two clickable views
 * are kept here as well, so unbind can still detach their listeners after the dialog's own fields
 * are cleared.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BaseActionSheetWithTitleDialog_ViewBinding implements Unbinder {
    private BaseActionSheetWithTitleDialog target;

    private View aboveView;
    private View belowView;

    public BaseActionSheetWithTitleDialog_ViewBinding(final BaseActionSheetWithTitleDialog target, View source) {
        this.target = target;

        target.mReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_report_user_title, "field 'mReportTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler, and a missing view or a wrong
        // type fails here with the quoted description rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.tv_common_report_above, "field 'mReportAbove' and method 'onAboveBtnClicked'");
        target.mReportAbove = Utils.castView(view, R.id.tv_common_report_above, "field 'mReportAbove'", TextView.class);
        aboveView = view;
        // The debounced listener drops a second tap that arrives before the first click's reset
        // has run, so a quick double tap calls onAboveBtnClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboveBtnClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_common_report_below, "field 'mReportBelow' and method 'onBelowBtnClicked'");
        target.mReportBelow = Utils.castView(view, R.id.tv_common_report_below, "field 'mReportBelow'", TextView.class);
        belowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBelowBtnClicked(v);
            }
        });

        target.mReportOptions = Utils.findRequiredViewAsType(source, R.id.ll_report_select_options, "field 'mReportOptions'", LinearLayout.class);
        target.mReportingText = Utils.findRequiredViewAsType(source, R.id.tv_common_reporting, "field 'mReportingText'", TextView.class);
        target.mReportSuccess = Utils.findRequiredViewAsType(source, R.id.tv_common_report_success, "field 'mReportSuccess'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActionSheetWithTitleDialog target = this.target;
        // A second unbind call throws instead of doing nothing, and nulling target first is what
        // marks the bindings as cleared for that check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReportTitle = null;
        target.mReportAbove = null;
        target.mReportBelow = null;
        target.mReportOptions = null;
        target.mReportingText = null;
        target.mReportSuccess = null;

        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;
    }
}
