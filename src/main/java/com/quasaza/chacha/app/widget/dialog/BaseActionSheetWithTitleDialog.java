/*
 * Shows a titled action sheet with two tappable text rows, above and below, plus option,
 * in-progress and success views that subclasses can toggle. Taps on either row are forwarded to
 * one ActionSheetListener. The view fields are filled by ButterKnife from the layout named in
 * getLayoutId, so they stay null until binding has run.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class BaseActionSheetWithTitleDialog extends BaseDialog {
    @BindView(R.id.tv_common_report_user_title)
    protected TextView mReportTitle;
    @BindView(R.id.tv_common_report_above)
    protected TextView mReportAbove;
    @BindView(R.id.tv_common_report_below)
    protected TextView mReportBelow;
    @BindView(R.id.ll_report_select_options)
    protected LinearLayout mReportOptions;
    @BindView(R.id.tv_common_reporting)
    protected TextView mReportingText;
    @BindView(R.id.tv_common_report_success)
    protected TextView mReportSuccess;

    /**
     * Holds a single callback target; setting a new one replaces the old, and taps made while it
     * is null are ignored.
     */
    private ActionSheetListener listener;

    public void setActionSheetListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_report_user;
    }

    @OnClick(R.id.tv_common_report_above)
    public void onAboveBtnClicked(View v) {
        if (listener != null) listener.onAboveClick();
    }

    @OnClick(R.id.tv_common_report_below)
    public void onBelowBtnClicked(View v) {
        if (listener != null) listener.onBelowClick();
    }

    public interface ActionSheetListener {
        void onAboveClick();
        void onBelowClick();
    }
}
