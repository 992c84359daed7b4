/*
 * Keeps one process-wide super match token and whether the user has confirmed using it. initialize
 * stores a token from GirlSupMatchInfo and tells the listener, and triggerShow then shows a
 * confirm dialog while a token is present and unconfirmed. Confirming sets the flag and notifies
 * the listener, after which isSuperMatchReady is true. Cancelling calls invalidate, which moves
 * the token into savedToken for one later consumeSavedToken call.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.data.GirlSupMatchInfo;
import com.quasaza.chacha.app.mvp.discover.dialog.GirlMatchConfirmDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GirlSupMatchHelper {
    /**
     * Holds the token parked by invalidate. consumeSavedToken hands it out and resets it to null,
     * so it can be read once.
     */
    private String savedToken;
    private Listener listener;
    private NewStyleBaseConfirmDialog confirmDialog;
    private String superMatchToken;
    /**
     * Set only by the dialog's confirm and reset only by invalidate; initialize leaves it
     * unchanged.
     */
    private boolean superMatchConfirmed = false;
    private Logger logger = LoggerFactory.getLogger(getClass());

    public interface Listener {
        void onConfirm();

        void onInitialized();
    }

    /**
     * INSTANCE is built when this holder class is first initialized, on the first getInstance
     * call, and class initialization creates it once.
     */
    private static class GirlSupMatchHelperLazyHolder {
        private static final GirlSupMatchHelper INSTANCE = new GirlSupMatchHelper();

        private GirlSupMatchHelperLazyHolder() {
        }
    }

    public static GirlSupMatchHelper getInstance() {
        return GirlSupMatchHelperLazyHolder.INSTANCE;
    }

    private void showConfirmDialog(FragmentManager fragmentManager) {
        // The dialog and its listener are built only when none is held. onConfirm and invalidate
        // drop the dialog, so the next trigger builds a fresh one.
        if (this.confirmDialog == null) {
            this.confirmDialog = new GirlMatchConfirmDialog();
            this.confirmDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override // com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog.Listener
                public boolean onConfirm() {
                    GirlSupMatchHelper.this.superMatchConfirmed = true;
                    if (GirlSupMatchHelper.this.listener != null) {
                        GirlSupMatchHelper.this.listener.onConfirm();
                    }
                    GirlSupMatchHelper.this.confirmDialog = null;
                    return true;
                }

                @Override // com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog.Listener
                public void onCancel() {
                    GirlSupMatchHelper.this.invalidate();
                }
            });
        }
        // Skips show when the dialog is already added or attached to a fragment manager, so
        // repeated triggers while it is up open no second copy.
        if (!this.confirmDialog.isAdded() && this.confirmDialog.getFragmentManager() == null) {
            this.confirmDialog.show(fragmentManager, "GirlSupMatchDialog");
        }
    }

    public String consumeSavedToken() {
        String token = this.savedToken;
        this.savedToken = null;
        return token;
    }

    public String getToken() {
        this.logger.debug("getToken(): mSupMatchToken = {}", this.superMatchToken);
        return this.superMatchToken;
    }

    public void initialize(GirlSupMatchInfo girlSupMatchInfo) {
        Logger logger = this.logger;
        logger.debug("initialize()： GirlSupMatchInfo = {}", girlSupMatchInfo);
        // The argument must be non-null, since it is dereferenced here.
        this.superMatchToken = girlSupMatchInfo.getSuperMatchToken();
        Listener listener = this.listener;
        if (listener != null) {
            listener.onInitialized();
        }
    }

    public void invalidate() {
        this.logger.debug("invalid()");
        this.superMatchConfirmed = false;
        // Example: with superMatchToken "abc", afterwards savedToken is "abc" and superMatchToken
        // is null, so hasSuperMatchToken and isSuperMatchReady both return false.
        this.savedToken = this.superMatchToken;
        this.superMatchToken = null;
        this.confirmDialog = null;
    }

    public boolean isSuperMatchReady() {
        return this.superMatchConfirmed && !TextUtils.isEmpty(this.superMatchToken);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // Replays onInitialized to a listener set after initialize, but only while a token is held
        // and not yet confirmed. A null listener just clears the field.
        if (listener == null || !hasSuperMatchToken() || this.superMatchConfirmed) {
            return;
        }
        this.listener.onInitialized();
    }

    public boolean triggerShow(FragmentManager fragmentManager) {
        this.logger.debug("triggerShow()");
        // Returns false and shows nothing when there is no token or it is already confirmed.
        if (!hasSuperMatchToken() || this.superMatchConfirmed) {
            return false;
        }
        showConfirmDialog(fragmentManager);
        return true;
    }

    public boolean hasSuperMatchToken() {
        return !TextUtils.isEmpty(this.superMatchToken);
    }

    private GirlSupMatchHelper() {
    }
}
