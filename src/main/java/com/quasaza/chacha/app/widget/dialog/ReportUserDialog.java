/*
 * Shows a report dialog that moves through three panels, only one visible at a time: report
 * options, an in-progress panel and a success panel. onViewCreated resets it to the options panel,
 * callers advance it with showReporting and then showSuccess, and the success step schedules a
 * dismissal 1500 ms later on a Handler. onDestroyView cancels that pending dismissal, so the
 * Handler and its Runnable are shared between showSuccess and view teardown.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OtherUserWrapper;

public class ReportUserDialog extends BaseDialog {
    protected OtherUserWrapper otherUser;
    @BindView(R.id.iv_dialog_report_user_above)
    protected ImageView mAboveIcon;
    @BindView(R.id.iv_dialog_report_user_below)
    protected ImageView mBelowIcon;
    @BindView(R.id.tv_dialog_report_user_above)
    protected TextView mAboveText;
    @BindView(R.id.tv_dialog_report_user_below)
    protected TextView mBelowText;
    @BindView(R.id.ll_dialog_report_option)
    View mReportOptions;
    @BindView(R.id.ll_dialog_reporting)
    View mReportingText;
    @BindView(R.id.ll_dialog_report_success)
    View mReportSuccess;
    @BindView(R.id.ll_dialog_report_user_above)
    protected View mAboveContent;
    @BindView(R.id.ll_dialog_report_user_below)
    protected View mBelowContent;

    private Handler handler;
    /**
     * A single Runnable instance is reused, so removeCallbacks in onDestroyView cancels exactly
     * the posting made by showSuccess.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_report_user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A Handler built without a Looper uses the calling thread's Looper, so the delayed
        // dismiss runs on the thread that created the view.
        handler = new Handler();
        mReportOptions.setVisibility(View.VISIBLE);
        mReportingText.setVisibility(View.GONE);
        mReportSuccess.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_dialog_report_user_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Removing the callback before the parent tears down the view keeps dismiss from running
        // 1500 ms later, after the view is gone.
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }

    public void showReporting() {
        // Calls made while the dialog is not visible are ignored, so a result that arrives after
        // the dialog has closed changes nothing.
        if (isVisible()) {
            mReportOptions.setVisibility(View.GONE);
            mReportingText.setVisibility(View.VISIBLE);
            mReportSuccess.setVisibility(View.GONE);
        }
    }

    public void showSuccess() {
        if (isVisible()) {
            mReportOptions.setVisibility(View.GONE);
            mReportingText.setVisibility(View.GONE);
            mReportSuccess.setVisibility(View.VISIBLE);
            // Close the dialog shortly after the success state is shown.
            handler.postDelayed(dismissRunnable, 1500);
        }
    }

    public void setOtherUser(OtherUserWrapper otherUser) {
        this.otherUser = otherUser;
    }
}
