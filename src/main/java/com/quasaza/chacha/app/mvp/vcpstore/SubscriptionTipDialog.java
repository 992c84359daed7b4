/*
 * Sets up the shared confirm dialog as a subscription notice with no icon or title, a message made
 * of a string resource plus the tip text, and buttons styled in purple.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class SubscriptionTipDialog extends NewStyleBaseConfirmDialog {

    private String tipText;
    public String getTipText() {
        return tipText;
    }

    public void setTipText(String text){
        tipText = text;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // tipText is read here, so setTipText must run before the view is created; a null tip is
        // concatenated as the text "null".
        messageView.setText(ResourceUtil.getString(R.string.subscription_info)+":"+tipText);
        confirmButton.setBackgroundResource(R.drawable.bg_vcp_btn);
        confirmButton.setTextColor(ResourceUtil.getColor(R.color.color_purple));
        confirmButton.setText(2132019143);
        cancelButton.setText(R.string.cancel);
        cancelButton.setTextColor(ResourceUtil.getColor(R.color.color_purple));
    }
}
