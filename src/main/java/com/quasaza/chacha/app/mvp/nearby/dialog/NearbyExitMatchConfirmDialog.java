/*
 * A confirm dialog with its title hidden that sets its cancel, confirm and description texts from
 * string resources. It keeps the base layout, since it does not override getLayoutId.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NearbyExitMatchConfirmDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(2131952535);
        mConfirmTextView.setText(2131952647);
        mDescriptionTextView.setText(2131952267);
    }
}
