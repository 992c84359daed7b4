/*
 * Confirm dialog that pauses the discover presenter when its view is created and resumes it on
 * destroy, so setPresenter must be called first.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NormalConfirmDialog extends NewStyleBaseConfirmDialog {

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
        // Only the pause happens here; this class configures no texts or buttons.
        presenter.pause();
    }
}
