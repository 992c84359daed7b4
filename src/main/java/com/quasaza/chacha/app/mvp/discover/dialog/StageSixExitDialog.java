/*
 * Shows the exit-match confirmation with the discover-exit texts. It pauses the presenter while
 * visible and resumes it when the view is destroyed, and it also closes on a touch outside.
 * setPresenter must be called before the view is created, because both calls use the presenter
 * without a null check.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class StageSixExitDialog extends ExitMatchDialog {
    private DiscoverContract.Presenter presenter;

    @Override
    public void onDestroyView() {
        // Pairs with the pause in onViewCreated, so the match flow continues however the dialog
        // closes.
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView.setText(R.string.discover_exit_hint);
        confirmButton.setText(R.string.discover_exit_yes);
        cancelButton.setText(R.string.discover_exit_cancel);
        presenter.pause();
        setCanceledOnTouchOutside(true);
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
