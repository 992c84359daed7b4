/*
 * Specialises the base report dialog with two report choices for one user. It relabels and
 * recolours the two option rows and passes the stored user to the listener when either row is
 * clicked. A NearbyViewLifecycle presenter is attached once the view is created and detached when
 * it is destroyed, so setPresenter must run before the view is created. Showing is gated by the
 * face checker.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.nearby.common.NearbyFaceChecker;
import com.quasaza.chacha.app.mvp.nearby.common.NearbyViewLifecycle;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class NearbyProfileReportDialog extends ReportUserDialog {

    private NearbyCardUser user;
    private ReportActionListener listener;
    private NearbyFaceChecker faceChecker;
    private NearbyViewLifecycle presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is attached only after the base class returns its view, and this pairs
        // with onDetach in onDestroyView.
        presenter.onAttach();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields come from the base class. Above becomes the photo reason with a green
        // background, and below becomes the spam reason with an orange one.
        mAboveText.setText(R.string.report_reason_photo);
        mBelowText.setText(R.string.report_reason_spam);
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

    @Override
    public void onDestroyView() {
        // Detaching happens before super tears the view down, the reverse of the attach done after
        // super in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }

    @OnClick
    public void onAboveClick() {
        if (listener != null) {
            // This passes whatever setUser stored, which is null if setUser was never called.
            listener.onAbove(user);
        }
    }

    @OnClick
    public void onBelowClick() {
        if (listener != null) {
            listener.onBelow(user);
        }
    }

    public void setListener(ReportActionListener listener) {
        this.listener = listener;
    }

    public void setUser(NearbyCardUser user) {
        this.user = user;
    }

    public void setPresenter(NearbyViewLifecycle presenter) {
        this.presenter = presenter;
    }

    public void setFaceChecker(NearbyFaceChecker faceChecker) {
        this.faceChecker = faceChecker;
    }

    @Override
    protected boolean canShow() {
        // A missing checker makes canShow report false rather than throwing.
        if (faceChecker != null) {
            return faceChecker.canShow();
        } else {
            return false;
        }
    }

    public interface ReportActionListener {

        void onAbove(NearbyCardUser user);

        void onBelow(NearbyCardUser user);
    }
}
