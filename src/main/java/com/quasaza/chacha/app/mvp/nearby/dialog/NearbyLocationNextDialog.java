/*
 * A confirm dialog that pauses the presenter when its view is created and resumes it when its view
 * is destroyed. Each hook skips the call if no presenter was set. It fills its title, description,
 * cancel and confirm texts from string resources.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NearbyLocationNextDialog extends NewStyleBaseConfirmDialog {
    private NearbyContract.Presenter presenter;

    public void setPresenter(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return 2131558558;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Paused after the base class has built the view. Without setPresenter this step is
        // skipped and nothing is paused.
        if (presenter != null) {
            presenter.pause();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Resumes before the base teardown, the reverse of the pause order in onCreateView.
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTittleTextView.setText(2131952431);
        mDescriptionTextView.setText(2131952430);
        mCancelTextView.setText(2131952535);
        mConfirmTextView.setText(2131952647);
    }
}
