/*
 * Shows a join prompt whose three buttons are wired by its binding class. Join dismisses the
 * dialog and then notifies the JoinListener, help notifies it without dismissing, and close
 * dismisses the dialog and logs a cancel event. Cancelability comes from the DiscoverDialogPolicy
 * given to setLoader, which must be set before Android asks.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogPolicy;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class DiscoverJoinHollaweenDialog extends BaseDialog {
    private DiscoverDialogPolicy loader;

    private JoinListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_join_hollaween;
    }

    @Override
    public boolean isCancelable() {
        return loader.isCancelAllowed();
    }

    @OnClick
    public void onJoinClick() {
        // The dismiss comes first, so the dialog is already closing when the listener reacts.
        dismiss();
        if (listener != null) {
            listener.onJoinClicked();
        }
    }

    @OnClick
    public void onHelpClick() {
        if (listener != null) {
            listener.onHelpClicked();
        }
    }

    public void setLoader(DiscoverDialogPolicy loader) {
        this.loader = loader;
    }

    public void setJoinListener(JoinListener listener) {
        this.listener = listener;
    }

    @OnClick
    public void onCloseClick() {
        dismiss();
        // Close counts as a "cancel" result for the popup-show event.
        EventTracker.getInstance().logEvent("hollaween_tag_popup_show", "result", "cancel");
    }

    public interface JoinListener {

        void onJoinClicked();

        void onHelpClicked();
    }
}
