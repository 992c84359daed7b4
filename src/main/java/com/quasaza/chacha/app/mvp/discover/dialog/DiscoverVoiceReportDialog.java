/*
 * Reuses the generic report dialog with discover-specific labels, colours and icons for its two
 * options, and passes a tap on either option to an optional listener. The presenter is paused when
 * the view is created and resumed when it is destroyed. setPresenter and setDialogState must be
 * called before the dialog is shown.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class DiscoverVoiceReportDialog extends ReportUserDialog {
    private DiscoverContract.MainView dialogState;
    private ReportChoiceListener reportListener;
    private DiscoverContract.Presenter presenter;

    /**
     * Receives which of the two report options was tapped; the dialog itself neither dismisses nor
     * reports anything here.
     */
    public interface ReportChoiceListener {

        void onAboveSelected();

        void onBelowSelected();
    }

    public void setPresenter(DiscoverContract.Presenter discoverPresenter) {
        this.presenter = discoverPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View v = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The pause happens in onCreateView, one step earlier than in the rating dialogs, right
        // after the base class builds the view.
        this.presenter.pause();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This runs after super.onViewCreated, so these texts, backgrounds and icons replace
        // whatever the base class may have set.
        this.mAboveText.setText(R.string.report_reason_bad);
        this.mBelowText.setText(R.string.report_reason_gender);
        this.mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        this.mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        this.mAboveIcon.setImageResource(R.drawable.card_report_03_white);
        this.mBelowIcon.setImageResource(R.drawable.card_report_04_white);
    }

    @Override
    public void onDestroyView() {
        this.presenter.resume();
        super.onDestroyView();
    }

    public void setDialogState(DiscoverContract.MainView dialogPresenter) {
        this.dialogState = dialogPresenter;
    }

    @Override
    protected boolean canShowDialog() {
        return this.dialogState.canShowDialog();
    }

    @OnClick({R.id.ll_dialog_report_user_above})
    public void onAboveClick() {
        // Without a listener a tap does nothing, and the dialog is not dismissed here.
        if (this.reportListener != null) {
            this.reportListener.onAboveSelected();
        }
    }

    @OnClick({R.id.ll_dialog_report_user_below})
    public void onBelowClick() {
        if (this.reportListener != null) {
            this.reportListener.onBelowSelected();
        }
    }

    public void setReportListener(ReportChoiceListener reportChoiceListener) {
        this.reportListener = reportChoiceListener;
    }
}
