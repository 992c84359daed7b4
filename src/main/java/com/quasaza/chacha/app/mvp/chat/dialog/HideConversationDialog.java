package com.quasaza.chacha.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class HideConversationDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(R.string.cancel);
        mConfirmTextView.setText(R.string.delete);
        mDescriptionTextView.setText(R.string.conversation_is_hide_description);
    }
}
