/*
 * Once the base dialog has created its view, hides the title and gives the cancel button, confirm
 * button and message their own fixed string resources, so only a message and two buttons remain.
 */
package com.quasaza.chacha.app.mvp.editprofile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class EditIncompleteDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setVisibility(View.GONE);
        cancelButton.setText(R.string.dialog_confirm_cancel);
        confirmButton.setText(R.string.dialog_confirm_fix_it);
        messageView.setText(R.string.disconnect_ins_tips);
    }
}
