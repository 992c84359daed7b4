/*
 * A confirm dialog that pauses the presenter while its view exists and resumes it on teardown.
 * Unlike NearbyLocationNextDialog, it has no null checks, so setPresenter must be called before
 * the dialog is shown. Its texts come from string resources.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NearbyLocationSettingDialog extends NewStyleBaseConfirmDialog {
    private NearbyContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return 2131558559;
    }

    public void setPresenter(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Dereferenced without a check; a missing presenter throws here, during view creation.
        presenter.pause();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Resumes before the base class tears down the view, matching the pause made after
        // creation.
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTittleTextView.setText(2131952431);
        mCancelTextView.setText(2131952535);
        mConfirmTextView.setText(2131952422);
        mDescriptionTextView.setText(2131952430);
    }
}
