/*
 * A confirm dialog that hides its title and fills its cancel, confirm and description texts from
 * string resources. It returns the same layout id as NearbyLocationSettingDialog.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class CreateConversationNoAvatarDialog extends NewStyleBaseConfirmDialog {
    @Override
    protected int getLayoutId() {
        return 2131558559;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setText(2131952535);
        mConfirmTextView.setText(2131951788);
        mDescriptionTextView.setText(2131951789);
    }
}
