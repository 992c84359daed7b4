/*
 * Receives the accept tap from ReceivedVoiceCallView and hands it to the presenter's
 * acceptVoiceCall, unless DoubleClickUtil reports the tap as a double click.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.view.ReceivedVoiceCallView;
import com.quasaza.chacha.app.util.DoubleClickUtil;

public class ReceivedVoiceCallViewListener implements ReceivedVoiceCallView.Listener {
    private ChatMessageContract.Presenter presenter;

    public ReceivedVoiceCallViewListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept() {
        // A tap that DoubleClickUtil flags as a double click returns here and never reaches the
        // presenter.
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        presenter.acceptVoiceCall();
    }
}
