/*
 * Creates each dialog of the swipe screen on first request and returns the same instance
 * afterwards, wiring its listener to the screen's presenter or main view. Callers therefore share
 * one dialog object per kind for the helper's lifetime, and listener set-up runs only at creation.
 */
package com.quasaza.chacha.app.modules.carddiscover.helper;

import com.quasaza.chacha.app.modules.carddiscover.dialog.SwipeFilterDialog;
import com.quasaza.chacha.app.modules.carddiscover.listener.SwipeFilterDialogListener;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipeConstract;
import com.quasaza.chacha.app.mvp.discover.dialog.AgreementUpdateDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.AppNotificationDialog;
import com.quasaza.chacha.app.mvp.videocall.PrivateCallPermissionDialog;
import com.quasaza.chacha.app.widget.dialog.BaseUpdateDialog;

public class SwipeDialogHelper {
    /**
     * Handed to the filter dialog's listener; this class does not call it itself.
     */
    private DiscoverSwipeConstract.Present present;
    private SwipeFilterDialog filterDialog;
    private AppNotificationDialog notificationDialog;
    private PrivateCallPermissionDialog privateCallDialog;
    private BaseUpdateDialog updateDialog;
    private AgreementUpdateDialog agreementDialog;
    /**
     * Receives toasts and permission actions from the dialogs' listeners.
     */
    private DiscoverSwipeConstract.MainView mainView;

    public SwipeDialogHelper(DiscoverSwipeConstract.Present present,
                             DiscoverSwipeConstract.MainView mainView) {
        this.present = present;
        this.mainView = mainView;
    }

    public AgreementUpdateDialog getAgreementDialog() {
        // Created without a listener here.
        if (agreementDialog == null) {
            agreementDialog = new AgreementUpdateDialog();
        }
        return agreementDialog;
    }

    public AppNotificationDialog getNotificationDialog() {
        if (notificationDialog == null) {
            notificationDialog = new AppNotificationDialog();
            // Closing the notification dialog does nothing; a link click shows the link text as a
            // toast rather than opening it.
            notificationDialog.setListener(new AppNotificationDialog.Listener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onLinkClick(String link) {
                    mainView.showToast(link);
                }
            });
        }
        return notificationDialog;
    }

    public BaseUpdateDialog getUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new BaseUpdateDialog();
        }
        return updateDialog;
    }

    public SwipeFilterDialog getFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new SwipeFilterDialog();
            // The filter listener is built around the presenter.
            filterDialog.setListener(new SwipeFilterDialogListener(present));
        }
        return filterDialog;
    }

    /**
     * A permission the user refused for good is shown as denied; otherwise the loader is hidden
     * and the main view asks for it. Close is ignored.
     */
    public PrivateCallPermissionDialog getPrivateCallDialog() {
        // The listener callbacks reach mainView, so they act on the view given to the constructor
        // every time the dialog is reused.
        if (privateCallDialog == null) {
            privateCallDialog = new PrivateCallPermissionDialog();
            privateCallDialog.setListener(new PrivateCallPermissionDialog.Listener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onOpenSettings() {
                    mainView.showPermissionDenied();
                }

                @Override
                public void onRequestPermission() {
                    mainView.hideLoading();
                    mainView.requestPermission();
                }
            });
        }
        return privateCallDialog;
    }
}
