/*
 * Binds a BaseReportDialog to its layout by looking up the item wrapper, options, reporting text,
 * success view, page, close button and description under source and storing them in the dialog.
 * The only handler wired here is on the cancel view, which forwards to onCancelClick. Unbind
 * clears every field and the listener, and it may run once only.
 */
package com.quasaza.chacha.app.modules.report;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BaseReportDialog_ViewBinding implements Unbinder {
    private BaseReportDialog target;

    private View cancelView;

    @UiThread
    public BaseReportDialog_ViewBinding(final BaseReportDialog target, View source) {
        this.target = target;

        target.mItemWrapper = Utils.findRequiredViewAsType(source, R.id.item_wrapper, "field 'mItemWrapper'", LinearLayout.class);
        // Apart from the wrapper, these lookups are not cast, so the dialog's fields only need to
        // accept a plain View.
        target.mReportOptions = Utils.findRequiredView(source, R.id.report_options, "field 'mReportOptions'");
        target.mReportingText = Utils.findRequiredView(source, R.id.report_reporting_text, "field 'mReportingText'");
        target.mReportSuccess = Utils.findRequiredView(source, R.id.report_success_view, "field 'mReportSuccess'");
        target.mReportPage = Utils.findRequiredView(source, R.id.report_page, "field 'mReportPage'");
        target.mCloseBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
        target.mDesText = Utils.findRequiredView(source, R.id.txt_des, "field 'mDesText'");
        // tv_cancel is bound for its click method only, with no field on the dialog, so it is kept
        // in cancelView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseReportDialog target = this.target;
        // Rejects a second unbind instead of silently clearing the dialog twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemWrapper = null;
        target.mReportOptions = null;
        target.mReportingText = null;
        target.mReportSuccess = null;
        target.mReportPage = null;
        target.mCloseBtn = null;
        target.mDesText = null;

        // Removing the listener drops the captured target, which would otherwise stay reachable
        // through the view.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
