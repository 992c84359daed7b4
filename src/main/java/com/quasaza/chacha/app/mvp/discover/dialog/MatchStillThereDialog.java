/*
 * Asks an idle user whether they are still there, with a single confirm button, and keeps the
 * discover presenter paused while shown. setMainView and setPresenter must both be called before
 * use, since neither reference is null-checked.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class MatchStillThereDialog extends NewStyleBaseConfirmDialog {

    private DiscoverContract.MainView mainView;
    private DiscoverContract.Presenter presenter;

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // Defers entirely to whether the main discover view is active.
        return mainView.isViewActive();
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.are_you_still_there);
        messageView.setText(R.string.we_will_continue_looking_for_a_match_for_you);
        confirmButton.setText(R.string.i_m_still_here);
        // Hiding cancel leaves confirm as the only button, though outside taps can also close the
        // dialog.
        cancelButton.setVisibility(View.GONE);
        presenter.pause();
        setCanceledOnTouchOutside(true);
    }
}
