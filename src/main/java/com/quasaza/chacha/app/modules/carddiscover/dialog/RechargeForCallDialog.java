/*
 * Confirm dialog that tells the user a count and offers either a call or a recharge action,
 * reporting the choice to the hosting fragment or activity. Callers set the count and mode before
 * the view is created, because onViewCreated reads both to fill the title, message and button
 * texts. A cancel click dismisses and logs an analytics event to two trackers; a confirm click
 * notifies the listener with the current mode.
 */
package com.quasaza.chacha.app.modules.carddiscover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RechargeForCallDialog extends NewStyleBaseConfirmDialog {

    private int count;
    /**
     * True shows the call label and dismisses on confirm; false shows the recharge label and
     * leaves the dialog open.
     */
    private boolean callMode;

    private Listener listener;

    public void setCount(int count) {
        this.count = count;
    }

    public void setCallMode(boolean callMode) {
        this.callMode = callMode;
    }

    public interface Listener {
        void onConfirm(boolean isCallMode);
    }

    private void refreshConfirmText() {
        if (callMode) {
            confirmButton.setText(R.string.string_call);
        } else {
            confirmButton.setText(R.string.string_recharge);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.private_call_popup_title);
        messageView.setText(ResourceUtil.getFormattedString(R.string.private_call_popup_des, count));
        cancelButton.setText(R.string.string_cancel);
        // The parent fragment takes priority over the activity; if neither implements Listener, a
        // confirm click only dismisses, and only in call mode.
        if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        }
        confirmButton.setText(R.string.string_recharge);
        refreshConfirmText();
    }

    @OnClick
    public void onCancelClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismiss();
        AnalyticsUtil.getInstance().logEventWithParam("PC_POPUP", "action", "cancel");
        DwhAnalyticUtil.getInstance().logEventWithParam("PC_POPUP", "action", "cancel");
    }

    @OnClick
    public void onConfirmClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (callMode) {
            dismiss();
        }

        if (listener != null) {
            listener.onConfirm(callMode);
        }
    }
}
