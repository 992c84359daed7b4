/*
 * Reuses the generic report dialog layout to offer two report reasons, photo above and spam below,
 * each with its own text, colour and icon. Each choice forwards the stored card user to an
 * optional ReportChoiceListener and then dismisses the dialog. The caller sets the user, the
 * listener and the presenter before showing it.
 */
package com.quasaza.chacha.app.mvp.recent.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.recent.RecentContract.RecentProfilePresenter;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class RecentProfileReportDialog extends ReportUserDialog {

    private RecentProfilePresenter presenter;
    private ReportChoiceListener reportListener;

    private NearbyCardUser cardUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The top option is the photo reason and the bottom one the spam reason; onAboveClick and
        // onBelowClick follow the same order.
        mAboveText.setText(R.string.report_reason_photo);
        mBelowText.setText(R.string.report_reason_spam);

        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);

        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

    @OnClick
    public void onAboveClick() {
        // Without a listener the choice is dropped, but the dialog still closes.
        if (reportListener != null) {
            reportListener.onPhotoReport(cardUser);
        }
        dismiss();
    }

    @OnClick
    public void onBelowClick() {
        if (reportListener != null) {
            reportListener.onSpamReport(cardUser);
        }
        dismiss();
    }

    public void setPresenter(RecentProfilePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * With no presenter attached, the host state is reported as not saved.
     */
    @Override
    protected boolean isHostStateSaved() {
        return presenter != null && presenter.isViewStateSaved();
    }

    public void setReportListener(ReportChoiceListener listener) {
        reportListener = listener;
    }

    public void setCardUser(NearbyCardUser cardUser) {
        this.cardUser = cardUser;
    }

    public interface ReportChoiceListener {
        void onPhotoReport(NearbyCardUser user);

        void onSpamReport(NearbyCardUser user);
    }
}
