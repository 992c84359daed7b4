/*
 * A confirm dialog that asks about playing an ad. It hides the title, sets its own description and
 * button texts, and hands the confirm decision to the discover main view.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class PlayAdDialog extends NewStyleBaseConfirmDialog {

    /**
     * This must be set before the user confirms, because onConfirm calls it directly.
     */
    private DiscoverContract.MainView mainView;

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class's text views are changed after super.onViewCreated, once they exist.
        mTittleTextView.setVisibility(View.GONE);
        mDescriptionTextView.setText(2131952614);
        mCancelTextView.setText(2131952707);
        mConfirmTextView.setText(2131952743);
    }

    @Override
    protected boolean onConfirm() {
        return mainView.onPlayAdConfirm();
    }
}
