/*
 * Binds a ReportUserDialog to its inflated layout: the constructor fills the dialog's icon, text
 * and panel fields by id and hooks the cancel view to onCancelClick, and unbind clears those
 * fields and detaches that listener. The panels and content rows are looked up without a type
 * cast, because the dialog holds them as plain View.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ReportUserDialog_ViewBinding implements Unbinder {
    private ReportUserDialog target;

    private View cancelView;

    public ReportUserDialog_ViewBinding(final ReportUserDialog target, View source) {
        this.target = target;

        target.mAboveIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_report_user_above, "field 'mAboveIcon'", ImageView.class);
        target.mBelowIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_report_user_below, "field 'mBelowIcon'", ImageView.class);
        target.mAboveText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_report_user_above, "field 'mAboveText'", TextView.class);
        target.mBelowText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_report_user_below, "field 'mBelowText'", TextView.class);
        // Even without a cast, findRequiredView fails at once if a panel is missing from the
        // layout, and its message names the field.
        target.mReportOptions = Utils.findRequiredView(source, R.id.ll_dialog_report_option, "field 'mReportOptions'");
        target.mReportingText = Utils.findRequiredView(source, R.id.ll_dialog_reporting, "field 'mReportingText'");
        target.mReportSuccess = Utils.findRequiredView(source, R.id.ll_dialog_report_success, "field 'mReportSuccess'");
        target.mAboveContent = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "field 'mAboveContent'");
        target.mBelowContent = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "field 'mBelowContent'");

        View view;
        // The cancel view goes into no dialog field; it is kept only in cancelView so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_dialog_report_user_cancel, "method 'onCancelClick'");
        cancelView = view;
        // Debouncing ignores a repeated tap that comes before the previous click's reset, so rapid
        // taps on cancel call onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReportUserDialog target = this.target;
        // Unbinding twice throws, and target is nulled before the fields so this check catches the
        // second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAboveIcon = null;
        target.mBelowIcon = null;
        target.mAboveText = null;
        target.mBelowText = null;
        target.mReportOptions = null;
        target.mReportingText = null;
        target.mReportSuccess = null;
        target.mAboveContent = null;
        target.mBelowContent = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
