/*
 * Adapts clicks from TextMatchConvoExpiredHiPlusView to the chat message presenter. Each click
 * that DoubleClickUtil reports as a double click is dropped before the delete or recover call is
 * forwarded.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.view.TextMatchConvoExpiredHiPlusView;
import com.quasaza.chacha.app.util.DoubleClickUtil;

public class TextMatchConvoDeleteHiPlusViewListener implements TextMatchConvoExpiredHiPlusView.Listener {

    private ChatMessageContract.Presenter presenter;

    public TextMatchConvoDeleteHiPlusViewListener(ChatMessageContract.Presenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onDeleteClick() {
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        this.presenter.deleteTextMatchConvo();
    }

    @Override
    public void onRecoverClick(int price) {
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        // price is the hiPlusPrice the view last loaded in showRecoverInfo, or 0 if no price was
        // ever loaded.
        this.presenter.recoverTextMatchConvo(price);
    }

}
