/*
 * Configures the shared confirm dialog for signing out. The icon is shown with the logout image,
 * the title is hidden, and the message and both button labels are set from string resources.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class LogOutDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.logout_icon);

        titleView.setVisibility(View.GONE);
        messageView.setText(R.string.settings_signout_alert);
        cancelButton.setText(R.string.label_cancel);
        confirmButton.setText(R.string.label_confirm);
    }
}
