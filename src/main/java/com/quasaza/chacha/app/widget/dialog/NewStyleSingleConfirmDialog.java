/*
 * A one-button variant of NewStyleBaseConfirmDialog that keeps its own title, message and button
 * text, with the button defaulting to the ok string. In onViewCreated it writes them into the
 * inherited views and hides the cancel button. The views are assigned in the base onCreateView,
 * which runs before onViewCreated, and the confirm click still goes through the base
 * performConfirm.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;

public class NewStyleSingleConfirmDialog extends NewStyleBaseConfirmDialog {


    private String title = "";
    private String message = "";
    private String confirmText2 = ResourceUtil.getString(R.string.ok);

    public void setTextValues(String title, String message, String confirm) {
        this.title = title;
        this.message = message;
        this.confirmText2 = confirm;
    }

    public void setTextResIds(@StringRes int title, @StringRes int message, @StringRes int confirm) {
        this.setTextValues(ResourceUtil.getString(title), ResourceUtil.getString(message), ResourceUtil.getString(confirm));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // These values overwrite whatever the base applied from setTexts, and each empty one hides
        // its view.
        this.titleView.setText(this.title);
        this.messageView.setText(this.message);
        this.confirmButton.setText(this.confirmText2);
        this.cancelButton.setVisibility(View.GONE);
        this.titleView.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
        this.messageView.setVisibility(TextUtils.isEmpty(this.message) ? View.GONE : View.VISIBLE);
        this.confirmButton.setVisibility(TextUtils.isEmpty(this.confirmText2) ? View.GONE : View.VISIBLE);
    }

}
