/*
 * Confirm dialog that pauses the discover presenter while its view exists and resumes it when the
 * view is destroyed. It hides the inherited title and fills the description, cancel and confirm
 * texts from string resources.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class TalentMatchExperimentDialog extends NewStyleBaseConfirmDialog {
    /**
     * Must be set before the view is created, because both lifecycle overrides call it without a
     * null check.
     */
    private DiscoverContract.Presenter presenter;

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.pause();
        mTittleTextView.setVisibility(View.GONE);

        mCancelTextView.setText(2131952557);
        mConfirmTextView.setText(2131952453);
        mDescriptionTextView.setText(2131952032);
        mCancelTextView.setVisibility(View.VISIBLE);
    }
}
