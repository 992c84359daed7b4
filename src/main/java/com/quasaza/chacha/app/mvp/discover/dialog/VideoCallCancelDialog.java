package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.util.ResourceUtil;

public class VideoCallCancelDialog extends ExitMatchDialog {
    /**
     * The name travels in the arguments bundle under "param_name", so it is kept when the fragment
     * is recreated.
     */
    public static VideoCallCancelDialog newInstance(String name) {
        VideoCallCancelDialog dialog = new VideoCallCancelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("param_name", name);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // ExitMatchDialog binds its views here; the upper button is its confirm button, the lower
        // one its cancel button, and the description its message view.
        super.onViewCreated(view, savedInstanceState);
        confirmButton.setText(2131952613);
        cancelButton.setText(2131952614);

        // Requires the dialog to have been built with newInstance; otherwise getArguments() is
        // null.
        String name = getArguments().getString("param_name");
        messageView.setText(ResourceUtil.getString(2131952140, name));
    }
}
