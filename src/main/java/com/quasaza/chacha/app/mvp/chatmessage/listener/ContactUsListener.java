/*
 * Turns each choice made in a contact dialog into one call on the chat message presenter it was
 * built with. The first and second options map to the cover-photo and reported-photo contact
 * actions, the upper one to contact us, and the lower one to verification.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.widget.dialog.BaseContactDialog;

public class ContactUsListener implements BaseContactDialog.Listener {

    private ChatMessageContract.Presenter presenter;

    public ContactUsListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOneSelected() {
        presenter.onContactAddingCoverPhotos();
    }

    @Override
    public void onTwoSelected() {
        presenter.onContactDeletingReportedPhotos();
    }

    @Override
    public void onAboveSelected() {
        presenter.onContactUs();
    }

    @Override
    public void onBelowSelected() {
        presenter.onGetVerified();
    }

}
