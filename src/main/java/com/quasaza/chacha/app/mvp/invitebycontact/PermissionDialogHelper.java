package com.quasaza.chacha.app.mvp.invitebycontact;

import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * The two dialogs of the contacts permission: the rationale after a denial, whose confirm asks
 * again, and the settings prompt after a permanent denial, whose confirm opens the app settings.
 * Cancelling either closes the screen, which has nothing to show without contacts.
 */
public class PermissionDialogHelper {
    private final InviteByContactContract.InviteByContactView view;

    /**
     * The presenter loads the contacts once the permission is granted; the screen does that from
     * its permission result, so the dialogs only act on the view.
     */
    public PermissionDialogHelper(InviteByContactContract.InviteByContactPresenter presenter, InviteByContactContract.InviteByContactView view) {
        this.view = view;
    }

    public PermissionDialog rationaleDialog() {
        PermissionDialog dialog = newDialog();
        dialog.setTexts(ResourceUtil.getString(R.string.contacts), ResourceUtil.getString(R.string.invite_alert_des_contacts),
                ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.ok));
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                view.requestContactPermission();
                return true;
            }

            @Override
            public void onCancel() {
                view.close();
            }
        });
        return dialog;
    }

    public PermissionDialog settingsDialog() {
        PermissionDialog dialog = newDialog();
        dialog.setTexts(ResourceUtil.getString(R.string.contacts), ResourceUtil.getString(R.string.invite_tip_des_contacts),
                ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.access_btn_settings));
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                view.openContactSettings();
                return true;
            }

            @Override
            public void onCancel() {
                view.close();
            }
        });
        return dialog;
    }

    private PermissionDialog newDialog() {
        PermissionDialog dialog = new PermissionDialog();
        dialog.setView(view);
        return dialog;
    }

    /**
     * Refuses to show after the screen saved its state, when a fragment transaction would fail.
     */
    public static class PermissionDialog extends NewStyleBaseConfirmDialog {
        private InviteByContactContract.InviteByContactView view;

        void setView(InviteByContactContract.InviteByContactView view) {
            this.view = view;
        }

        public void show(FragmentManager fragmentManager) {
            if (view != null && !view.isInstanceStateSaved()) {
                showDialog(fragmentManager);
            }
        }
    }
}
