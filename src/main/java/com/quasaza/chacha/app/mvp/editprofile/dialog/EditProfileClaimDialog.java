/*
 * Reuses the discover guide dialog with its guide animation and show reporting switched off, then
 * overwrites the description with a string resource formatted with the user name and sets a
 * different confirm label.
 */
package com.quasaza.chacha.app.mvp.editprofile.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverProfileGuideDialog;
import com.quasaza.chacha.app.util.ResourceUtil;

public class EditProfileClaimDialog extends DiscoverProfileGuideDialog {
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        guideAnimEnabled = false;
        reportShow = false;
        super.onViewCreated(view, savedInstanceState);
        // userName stays null unless setUserName ran before the view was created.
        mGuideDes.setText(ResourceUtil.getString(2131951867, userName));
        mConfirmText.setText(2131951810);
    }
}
