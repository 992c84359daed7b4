/*
 * Adds two things to the base rating dialog: it shows only while the nearby view is active, and it
 * pauses the presenter for as long as its view exists. Both setView and setPresenter must be
 * called before showing, because neither field is null-checked.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseMatchRatingDialog;

public class NearbyMatchRatingDialog extends BaseMatchRatingDialog {
    private NearbyContract.Presenter presenter;

    private NearbyContract.View view;

    public void setPresenter(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setView(NearbyContract.View view) {
        this.view = view;
    }

    @Override
    protected boolean canShowDialog() {
        return view.isViewActive();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resumes only after the base teardown has finished.
        presenter.resume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paused after the base setup, and resumed in onDestroyView.
        presenter.pause();
    }
}
