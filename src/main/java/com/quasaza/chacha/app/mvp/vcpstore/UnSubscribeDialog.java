/*
 * Sets up the shared confirm dialog to tell the user how to cancel a subscription, naming the
 * product in a formatted message and styling both buttons in purple.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class UnSubscribeDialog extends NewStyleBaseConfirmDialog {

    private String productName;
    public void setProductName(String name){
        productName = name;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView.setVisibility(View.GONE);
        titleView.setText(2132019143);
        // productName is read only here, so setProductName has to be called before the view is
        // created; otherwise null is passed to the formatter.
        messageView.setText(ResourceUtil.getFormattedString(R.string.google_play_cancel, productName));
        confirmButton.setText(R.string.started_subscription);
        confirmButton.setBackgroundResource(R.drawable.bg_vcp_btn);
        confirmButton.setTextColor(ResourceUtil.getColor(R.color.color_purple));
        cancelButton.setText(R.string.cancel);
        cancelButton.setTextColor(ResourceUtil.getColor(R.color.color_purple));
    }
}
