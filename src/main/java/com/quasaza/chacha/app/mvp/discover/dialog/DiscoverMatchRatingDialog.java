/*
 * Match-rating dialog bound to the discover screen. It pauses the presenter when its view is
 * created and resumes it after the base view teardown. State counts as safe only while the main
 * view is active. Both setters must be called before showing, as neither field is null-checked.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.BaseMatchRatingDialog;

public class DiscoverMatchRatingDialog extends BaseMatchRatingDialog {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isViewActive();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.resume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.pause();
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
