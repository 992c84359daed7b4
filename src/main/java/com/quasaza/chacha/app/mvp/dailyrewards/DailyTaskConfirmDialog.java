/*
 * Sets up the confirmation shown before leaving for a daily task. After the base dialog builds its
 * views, it hides the title and sets the cancel, confirm and message texts. These settings come
 * after super.onViewCreated, so they apply to the views the base class has set up.
 */
package com.quasaza.chacha.app.mvp.dailyrewards;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class DailyTaskConfirmDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setVisibility(View.GONE);
        cancelButton.setText(R.string.holla_public_common_cancel);
        confirmButton.setText(R.string.holla_public_profile_items_msg);
        messageView.setText(R.string.dialog_comments_message);
    }
}
