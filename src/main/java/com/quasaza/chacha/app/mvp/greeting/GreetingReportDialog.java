/*
 * Turns the shared report dialog into a greeting report dialog. It labels the two choice rows with
 * a photo reason and a spam reason, and gives each row its own background and icon. A click on a
 * row is passed to a listener together with the conversation being reported. Whether reporting is
 * allowed is left to the controller supplied through setController.
 */
package com.quasaza.chacha.app.mvp.greeting;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.greeting.GreetingContract.ReportController;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class GreetingReportDialog extends ReportUserDialog {

    private ReportController mController;
    private ReportActionListener mActionListener;
    private CombinedConversationWrapper mConversation;

    /**
     * Receives the chosen reason; the wrapper argument is whatever setConversation last stored, so
     * it is null if that was never called.
     */
    public interface ReportActionListener {
        void reportAbove(CombinedConversationWrapper wrapper);

        void reportBelow(CombinedConversationWrapper wrapper);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // text
        mAboveText.setText(R.string.report_reason_photo);
        mBelowText.setText(R.string.report_reason_spam);
        // background
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        // icon
        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

    /**
     * Clicks on either row are ignored while no listener is set.
     */
    @OnClick
    public void onAboveClick() {
        if (mActionListener != null) {
            mActionListener.reportAbove(mConversation);
        }
    }

    @OnClick
    public void onBelowClick() {
        if (mActionListener != null) {
            mActionListener.reportBelow(mConversation);
        }
    }

    public void setController(GreetingContract.ReportController controller) {
        mController = controller;
    }

    /**
     * setController must have been called before this runs, because mController is read without a
     * null check.
     */
    @Override
    protected boolean canReport() {
        return mController.canReport();
    }

    public void setActionListener(ReportActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        mConversation = conversation;
    }
}
