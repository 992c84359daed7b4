/*
 * Confirm dialog that hides the base dialog's title, shows the photo_profile_incomplete message
 * and relabels its buttons as ok_for_now and upload_photo. The buttons' actions come from the base
 * class.
 */
package com.quasaza.chacha.app.mvp.editprofile.dialog;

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
        cancelButton.setText(R.string.ok_for_now);
        confirmButton.setText(R.string.upload_photo);
        messageView.setText(R.string.photo_profile_incomplete);
    }
}
