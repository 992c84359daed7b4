package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public class InvalidParamDialog extends BaseCommonSingleButtonDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, which has to leave messageView and confirmButton ready.
        messageView.setText(2131951836);
        confirmButton.setText(2131952647);
    }
}
