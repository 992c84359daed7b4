/*
 * Customizes the shared two-choice report dialog for chat messages. After the parent builds the
 * view, it fills the two option rows with the photo and spam reasons, their colors and their
 * icons. A tap on either row goes to the registered ReportChoiceListener. Availability checks go
 * to the chat message presenter, which setPresenter must supply first.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.presenter.ChatMessagePresenter;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog;

public class ChatMessageReportDialog extends ReportUserDialog {
    private ReportChoiceListener listener;
    private ChatMessagePresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent call runs first so that the inherited text, content and icon views exist
        // before they are restyled.
        super.onViewCreated(view, savedInstanceState);
        mAboveText.setText(R.string.report_reason_photo);
        mBelowText.setText(R.string.report_reason_spam);
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

    @OnClick
    public void onAboveClick() {
        // A tap on the first option is ignored while no listener is set.
        if (listener != null) {
            listener.onAboveChosen();
        }
    }

    @OnClick
    public void onBelowClick() {
        if (listener != null) {
            listener.onBelowChosen();
        }
    }

    public void setPresenter(ChatMessagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * presenter is used without a null check, so setPresenter must be called before the base
     * dialog asks for availability.
     */
    @Override
    protected boolean isAvailable() {
        return presenter.isAvailable();
    }

    public void setReportListener(ReportChoiceListener listener) {
        this.listener = listener;
    }

    public interface ReportChoiceListener {
        void onAboveChosen();

        void onBelowChosen();
    }
}
