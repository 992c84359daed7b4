package com.quasaza.chacha.app.mvp.facebookregister;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class FacebookIncompleteNotifyDialog extends NewStyleBaseConfirmDialog {
    private FacebookRegisterContract.View registerView;

    @Override
    protected boolean canShowDialog() {
        // Shown only once setRegisterView has supplied a view and that screen has not yet saved its
        // state; before that it is false.
        return registerView != null && !registerView.isInstanceStateSaved();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mDescriptionTextView.setText(R.string.signup_popup);
        mConfirmTextView.setText(R.string.string_ok);
        // Only the description and a single OK button stay visible; cancel and title are hidden.
        mCancelTextView.setVisibility(View.GONE);
        mTittleTextView.setVisibility(View.GONE);
        mDescriptionTextView.setVisibility(View.VISIBLE);
        mConfirmTextView.setVisibility(View.VISIBLE);
    }

    public void setRegisterView(FacebookRegisterContract.View registerView) {
        this.registerView = registerView;
    }
}
