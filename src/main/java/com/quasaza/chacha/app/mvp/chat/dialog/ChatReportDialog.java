/*
 * Shows a report dialog for one chat conversation with two reasons. onViewCreated restyles the
 * inherited upper and lower options as photo and spam with their own colours and icons. A tap on
 * either option goes to a ReportListener together with the conversation stored beforehand. Whether
 * reporting is allowed comes from an injected ChatContract.ReportChecker, so setReportChecker,
 * setListener and setConversation are expected before the dialog is used.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.chat.ChatContract;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class ChatReportDialog extends ReportUserDialog {

    /**
     * Callback for the two report choices. Each method receives the conversation held by the
     * dialog, which is null if setConversation was never called.
     */
    public interface ReportListener {
        void onAbove(CombinedConversationWrapper conversation);

        void onBelow(CombinedConversationWrapper conversation);
    }

    /**
     * Passed unchanged to whichever listener method matches the option that was tapped.
     */
    private CombinedConversationWrapper conversation;
    private ReportListener listener;
    private ChatContract.ReportChecker checker;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAboveText.setText(R.string.report_reason_photo);
        mBelowText.setText(R.string.report_reason_spam);
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);

        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

    /**
     * The view for this handler is wired in ChatReportDialog_ViewBinding, which sends clicks on
     * the upper option here. With no listener set, the tap is ignored.
     */
    @OnClick
    public void onAboveClick() {
        if (listener != null) {
            listener.onAbove(conversation);
        }
    }

    @OnClick
    public void onBelowClick() {
        if (listener != null) {
            listener.onBelow(conversation);
        }
    }

    public void setReportChecker(ChatContract.ReportChecker checker) {
        this.checker = checker;
    }

    /**
     * Dereferences checker directly, so setReportChecker must run before this is queried.
     */
    @Override
    protected boolean isReportable() {
        return checker.isReportable();
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }
}
