/*
 * Specialises the base report dialog with two report reasons for a match. It relabels and
 * recolours the two option rows and tells the listener which row was clicked, without passing a
 * user. A NearbyViewLifecycle presenter is attached right after the base view is created and
 * detached before it is destroyed. Showing depends entirely on the face checker, so the checker
 * and the presenter must both be set before use.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.nearby.common.NearbyFaceChecker;
import com.quasaza.chacha.app.mvp.nearby.common.NearbyViewLifecycle;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class NearbyReportMatchDialog extends ReportUserDialog {

    private NearbyViewLifecycle presenter;
    private NearbyFaceChecker faceChecker;

    /**
     * This is set only through setListener, and while it is null, clicks do nothing.
     */
    private ReportMatchListener listener;

    public void setPresenter(NearbyViewLifecycle presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // setPresenter must already have run. The attach follows the base view creation.
        presenter.onAttach();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These are the same rows as in the profile report dialog, with the same colours, but with
        // the bad and gender reasons and the third and fourth report icons.
        mAboveText.setText(R.string.report_reason_bad);
        mBelowText.setText(R.string.report_reason_gender);
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        mAboveIcon.setImageResource(R.drawable.card_report_03_white);
        mBelowIcon.setImageResource(R.drawable.card_report_04_white);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    public void setFaceChecker(NearbyFaceChecker faceChecker) {
        this.faceChecker = faceChecker;
    }

    @Override
    protected boolean canShow() {
        // There is no null check here, unlike the profile report dialog, so setFaceChecker must be
        // called first.
        return faceChecker.canShow();
    }

    @OnClick
    public void onAboveClick() {
        if (listener != null) {
            // These callbacks take no arguments, unlike the profile report listener, which
            // receives the user.
            listener.onAbove();
        }
    }

    @OnClick
    public void onBelowClick() {
        if (listener != null) {
            listener.onBelow();
        }
    }

    public void setListener(ReportMatchListener listener) {
        this.listener = listener;
    }

    public interface ReportMatchListener {

        void onAbove();

        void onBelow();
    }
}
