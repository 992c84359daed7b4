/*
 * Receives the accept tap from ReceivedVideoCallView and forwards it to the presenter, unless
 * DoubleClickUtil reports the tap as a double click.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.view.ReceivedVideoCallView;
import com.quasaza.chacha.app.util.DoubleClickUtil;

public class ReceivedVideoCallViewListener implements ReceivedVideoCallView.Listener {
    private ChatMessageContract.Presenter presenter;

    public ReceivedVideoCallViewListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept() {
        // A tap that DoubleClickUtil flags as a double click returns here and never reaches the
        // presenter.
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        presenter.onVideoCallEnd();
    }
}
