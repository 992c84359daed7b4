/*
 * Forwards the three TextMatchConvoExpiredView actions to the chat message presenter: deleting the
 * conversation, recovering it at a price, and opening the store with a source string. Each
 * callback returns early without calling anything when DoubleClickUtil flags the click as a double
 * click.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.view.TextMatchConvoExpiredView;
import com.quasaza.chacha.app.util.DoubleClickUtil;

public class TextMatchConvoDeleteViewListener implements TextMatchConvoExpiredView.Listener {

    private ChatMessageContract.Presenter presenter;

    public TextMatchConvoDeleteViewListener(ChatMessageContract.Presenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onConvoDelete() {
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        this.presenter.deleteTextMatchConvo();
    }

    @Override
    public void onRecoverConvo(int price) {
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        this.presenter.recoverTextMatchConvo(price);
    }

    @Override
    public void onHiPlusStore(String source) {
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        // source is passed through unchanged to openHiPlusStore.
        this.presenter.openHiPlusStore(source);
    }
}
