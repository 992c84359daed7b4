/*
 * Shows a dialog with confirm, purchase and cancel choices, with display left to a
 * NearbyFaceChecker. Confirm and purchase each call the matching listener method, when a listener
 * is present, and then close the dialog. Cancel only closes it. The matching binding class
 * attaches the handlers.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.nearby.common.NearbyFaceChecker;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class CreateConversationNoFaceDialog extends BaseDialog {

    private NearbyFaceChecker faceChecker;

    private ConfirmPurchaseListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cov_no_face;
    }

    public void setFaceChecker(NearbyFaceChecker faceChecker) {
        this.faceChecker = faceChecker;
    }

    @Override
    protected boolean canShow() {
        // The decision is left wholly to the checker, so setFaceChecker must be called before
        // this.
        return faceChecker.canShow();
    }

    @OnClick
    public void onConfirmClick() {
        // The callback is made before dismissDialog, so it runs before the dismiss starts.
        if (listener != null) {
            listener.onConfirm();
        }
        dismissDialog();
    }

    @OnClick
    public void onPurchaseClick() {
        if (listener != null) {
            listener.onPurchase();
        }
        dismissDialog();
    }

    @OnClick
    public void onCancelClick() {
        dismissDialog();
    }

    public interface ConfirmPurchaseListener {

        void onConfirm();

        void onPurchase();
    }
}
