/*
 * Sets up a confirm dialog shown before screen recording is turned off: it shows a sized icon,
 * hides the title, and sets the message and button labels.
 */
package com.quasaza.chacha.app.mvp.matchpreferences;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class ScreenRecordingCloseDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The icon view is shown and resized here; setLayoutParams must follow the edits so the
        // new size takes effect.
        iconView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // The icon fills the height and wraps its width.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        iconView.setLayoutParams(layoutParams);
        iconView.setImageResource(R.drawable.recording_close_dialog_icon);
        titleView.setVisibility(View.GONE);
        messageView.setText(R.string.close_screen_recording_message);
        // In MatchPreferencesActivity the cancel path, labelled close, turns recording off, while
        // the confirm path leaves it on.
        cancelButton.setText(R.string.close);
        confirmButton.setText(R.string.got_it_all_caps);
    }
}
