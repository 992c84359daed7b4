package com.quasaza.chacha.app.mvp.dailyrewards;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Confirm dialog shown before opening a task's target. It has no title and fixed texts, and the
 * caller sets the listener.
 */
public class DailyTaskConfirmDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.holla_public_common_cancel);
        mConfirmTextView.setText(R.string.holla_public_profile_items_msg);
        mDescriptionTextView.setText(R.string.dialog_comments_message);
    }
}
