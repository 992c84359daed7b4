/*
 * Confirm dialog that shows only when its DiscoverContract.MainView allows dialogs.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NoticeConfirmDialog extends NewStyleBaseConfirmDialog {

    private DiscoverContract.MainView mainView;

    @Override
    protected boolean canShow() {
        // Reads mainView directly, so setMainView must be called before the base dialog asks
        // canShow.
        return mainView.canShowDialog();
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

}
