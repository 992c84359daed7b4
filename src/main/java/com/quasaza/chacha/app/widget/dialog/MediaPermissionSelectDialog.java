/*
 * Fills the shared permission-select dialog with two rows: location above and contacts below. Each
 * row's text colour and icon depend on whether that permission is granted. The dialog is then
 * switched to its settings mode with the next button hidden and a description shown.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;

public class MediaPermissionSelectDialog extends BasePermissionSelectDialog {

    /**
     * In each ternary the first resource is used when granted. Both rows share the granted colour
     * and icon, while their ungranted icons differ.
     */
    private void updatePermissionState() {
        boolean isContacts = PermissionUtil.hasContactsPermission();
        boolean isLocation = PermissionUtil.hasLocationPermission();

        mSelectAbove.setText(ResourceUtil.getString(2131952437));
        mSelectAbove.setTextColor(getResources().getColor(isLocation ? 2131099872 : 2131099922));
        mSelectBelow.setText(ResourceUtil.getString(2131952448));
        mSelectBelow.setTextColor(getResources().getColor(isContacts ? 2131099872 : 2131099922));
        mImageAbove.setImageResource(isLocation ? 2131231339 : 2131231371);
        mImageBelow.setImageResource(isContacts ? 2131231339 : 2131231470);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSelectContent.setText(2131952440);

        // Runs after super.onViewCreated, since it writes to the base dialog's view fields.
        updatePermissionState();

        // Only the settings route is offered: next is hidden and settings shown.
        mSelectNext.setVisibility(View.GONE);
        mSelectSetting.setVisibility(View.VISIBLE);

        mSelectDes.setVisibility(View.VISIBLE);
        mSelectDes.setText(ResourceUtil.getString(2131952438));
        setSettingMode(true);
    }
}
