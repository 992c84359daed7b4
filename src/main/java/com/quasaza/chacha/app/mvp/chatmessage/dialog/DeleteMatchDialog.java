/*
 * Sets up a confirm dialog for deleting a match. It hides the inherited title, sets both button
 * labels from numeric resource ids and fills the message with the match user's first name.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class DeleteMatchDialog extends NewStyleBaseConfirmDialog {
    private OldMatchUser matchUser;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        cancelButton.setText(2131952642);
        confirmButton.setText(2131952660);
        // matchUser is dereferenced here, so it must be non-null by the time onViewCreated runs,
        // or this line throws a NullPointerException.
        messageView.setText(ResourceUtil.getFormatString(2131951948, matchUser.getFirstName()));
    }
}
