/*
 * Sets up a confirm dialog that asks whether to turn auto accept off. It hides the title, sets the
 * message and button labels, and records an auto_accept_close_show statistic each time its view is
 * created.
 */
package com.quasaza.chacha.app.mvp.matchpreferences;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class AutoAcceptCloseDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        messageView.setText(R.string.dialog_title_close_auto_accept);
        // The cancel button carries the leave label and the confirm button the cancel label.
        // MatchPreferencesActivity turns auto accept off only in the listener's onCancel.
        cancelButton.setText(R.string.lets_chat_alert_dialog_leave);
        confirmButton.setText(R.string.cancel);

        StatisticUtils.create("auto_accept_close_show").track();
    }
}
