/*
 * Binds a BaseIMReportDialog to views found under source: the constructor stores the reason radio
 * group, input, confirm text and block switch in the dialog's fields, and attaches listeners that
 * call the dialog's handlers. The views that carry listeners are also kept here so unbind can
 * detach them. The constructor must finish before the dialog reads those fields. Unbind works
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.quasaza.chacha.app.modules.report;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.kyleduo.switchbutton.SwitchButton;

public class BaseIMReportDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here is how a repeated unbind is detected.
     */
    private BaseIMReportDialog target;

    private View confirmView;

    private View reportBlockView;

    private View cancelView;

    @UiThread
    public BaseIMReportDialog_ViewBinding(final BaseIMReportDialog target, View source) {
        this.target = target;

        target.mCheckGroup = Utils.findRequiredViewAsType(source, R.id.check_group, "field 'mCheckGroup'", RadioGroup.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
        // A single lookup feeds both the mTvConfirm field and the click handler, and castView then
        // checks that the view really is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirmClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // onConfirmClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sc_report_block, "field 'mScReportBlock' and method 'onSwitchReportChecked'");
        target.mScReportBlock = Utils.castView(view, R.id.sc_report_block, "field 'mScReportBlock'", SwitchButton.class);
        reportBlockView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle is reported to the tracker first, then only the new checked state is
                // passed on to the dialog.
                Tracker.d(buttonView, isChecked);
                target.onSwitchReportChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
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
        BaseIMReportDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The anonymous listeners capture target, so both the fields and the listeners are cleared
        // to stop the views and the dialog from keeping each other reachable.
        target.mCheckGroup = null;
        target.mInput = null;
        target.mTvConfirm = null;
        target.mScReportBlock = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        ((CompoundButton) reportBlockView).setOnCheckedChangeListener(null);
        reportBlockView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
