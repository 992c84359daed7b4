package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public class InvalidParamDialog extends BaseCommonSingleButtonDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, which has to leave mTvContent and mTvConfirm ready.
        mTvContent.setText(2131951836);
        mTvConfirm.setText(2131952647);
    }
}
