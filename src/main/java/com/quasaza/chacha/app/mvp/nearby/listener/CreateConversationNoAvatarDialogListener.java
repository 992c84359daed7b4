/*
 * Handles a NewStyleBaseConfirmDialog in the nearby screen. Confirming calls the presenter's
 * hideSwipe and returns true to the dialog, while cancelling has no effect.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class CreateConversationNoAvatarDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    public CreateConversationNoAvatarDialogListener(NearbyContract.Presenter presenter, NearbyContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public boolean onConfirm() {
        presenter.hideSwipe();
        return true;
    }

    @Override
    public void onCancel() {
        // nothing to do currently
    }
}
