package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

/**
 * Informational dialog whose single confirm button only closes it. It is shown only when the
 * permission checker, if one is set, allows.
 */
public class NewFriendshipDialog extends BaseDialog {
    private DiscoverContract.MainView permissionChecker;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_friendship;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The title bar is turned off after the base view is built.
        // No setNoTitleBar here: BaseDialog creates every window without a title (FEATURE_NO_TITLE).
        return view;
    }

    @OnClick
    public void onConfirmClick() {
        dismiss();
    }

    @Override
    protected boolean canShow() {
        return permissionChecker == null || permissionChecker.canShowDialog();
    }
}
