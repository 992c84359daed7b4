/*
 * Shows a purchase dialog from its own layout, with display left to a NearbyFaceChecker. Purchase
 * tells the listener, when one is present, and then closes the dialog. Cancel only closes it. The
 * matching binding class attaches both click handlers.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.nearby.common.NearbyFaceChecker;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class CreateConversationHasFaceDialog extends BaseDialog {

    private NearbyFaceChecker faceChecker;

    private PurchaseListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cov_has_face;
    }

    public void setFaceChecker(NearbyFaceChecker faceChecker) {
        this.faceChecker = faceChecker;
    }

    @Override
    protected boolean canShow() {
        // There is no null check here, so setFaceChecker must run before canShow is asked.
        return faceChecker.canShow();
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

    public interface PurchaseListener {
        void onPurchase();
    }
}
