package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

/**
 * Shows the exit-match confirmation with the find-video exit texts. It pauses the presenter while
 * the dialog is visible and resumes it when the view is destroyed. setPresenter must come before
 * view creation, because the presenter is used without a null check.
 */
public class StageTwoExitDialog extends ExitMatchDialog {
    private DiscoverContract.Presenter presenter;

    @Override
    public void onDestroyView() {
        // Pairs with the pause in onViewCreated, so every way of closing the dialog resumes the
        // presenter.
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView.setText(R.string.sure_exit_find_video);
        confirmButton.setText(R.string.esc_raffle_yes);
        cancelButton.setText(R.string.esc_raffle_cancel);
        presenter.pause();
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
