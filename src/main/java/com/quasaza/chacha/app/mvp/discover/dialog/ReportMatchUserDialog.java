/*
 * A report dialog for a matched user, built on ReportUserDialog, whose two option rows swap places
 * by the other user's gender. Its row views and otherUser are inherited from ReportUserDialog. The
 * presenter is paused when the view is built and resumed when it is destroyed, so setPresenter
 * must be called before the dialog is shown. Clicks on either row reach the listener as the
 * primary or secondary option, and the dialog does not dismiss itself.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class ReportMatchUserDialog extends ReportUserDialog {
    private ReportMatchUserListener listener;
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView permissionChecker;

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter.pause();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null otherUser takes the else branch, the same layout as a male user.
        if (otherUser != null && otherUser.isFemale()) {
            // 女性规则
            mBelowText.setText(R.string.report_reason_bad);
            mAboveText.setText(R.string.report_reason_gender);
            mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
            mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
            mBelowIcon.setImageResource(R.drawable.card_report_03_white);
            mAboveIcon.setImageResource(R.drawable.card_report_04_white);
        } else {
            // 男性规则
            mAboveText.setText(R.string.report_reason_bad);
            mBelowText.setText(R.string.report_reason_gender);
            mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
            mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
            mAboveIcon.setImageResource(R.drawable.card_report_03_white);
            mBelowIcon.setImageResource(R.drawable.card_report_04_white);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    public void setPermissionChecker(DiscoverContract.MainView permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    @Override
    protected boolean canShow() {
        // There is no null check here, so setPermissionChecker must run before the dialog is
        // shown.
        return permissionChecker.canShowDialog();
    }

    @OnClick
    public void onAboveClick() {
        // Primary always means the row showing report_reason_gender, and secondary the row showing
        // report_reason_bad. For a female user those are the above and below rows; otherwise they
        // are below and above, matching the texts set in onViewCreated.
        if (listener != null) {
            if (otherUser != null && otherUser.isFemale()) {
                listener.onPrimaryOptionSelected();
            } else {
                listener.onSecondaryOptionSelected();
            }
        }
    }

    @OnClick
    public void onBelowClick() {
        // This mirrors onAboveClick: with no listener set, the click is ignored.
        if (listener != null) {
            if (otherUser != null && otherUser.isFemale()) {
                listener.onSecondaryOptionSelected();
            } else {
                listener.onPrimaryOptionSelected();
            }
        }
    }

    public void setListener(ReportMatchUserListener listener) {
        this.listener = listener;
    }

    public interface ReportMatchUserListener {
        void onPrimaryOptionSelected();

        void onSecondaryOptionSelected();
    }
}
