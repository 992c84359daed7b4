/*
 * Launch-time permission dialog that shows the storage-read hint in a colour and icon that depend
 * on whether storage permission is granted. It also shows exactly one action button, chosen by
 * alternateLayout. The dialog can be dismissed with back or by touching outside. Create-view,
 * start and resume are each wrapped in the instrumentation agent's begin/end session calls around
 * the superclass work.
 */
package com.quasaza.chacha.app.mvp.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BasePermissionSelectDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LaunchPermissionSelectDialog extends BasePermissionSelectDialog {

    /**
     * Read only in onViewCreated, so it must be set before the view is created. A later change
     * does not swap the visible button.
     */
    private boolean alternateLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        divider.setVisibility(View.GONE);
        titleView.setText(R.string.select_permission_dialog_title_launch);
        refreshPermissionState();
        // False shows only the negative button, and true shows only the positive one.
        negativeButton.setVisibility(alternateLayout ? View.GONE : View.VISIBLE);
        positiveButton.setVisibility(alternateLayout ? View.VISIBLE : View.GONE);
        setBackPressable(true);
    }

    /**
     * Reads the permission once at view creation. The dialog does not refresh if permission
     * changes while it is showing.
     */
    private void refreshPermissionState() {
        boolean hasImageStoragePermission = PermissionUtil.hasStoragePermission();

        hintView.setText(ResourceUtil.getString(R.string.select_permission_dialog_read_permission));
        // Granted uses colorRefuse with the common_refuse icon. Not granted uses colorWarn with
        // the common_close icon.
        hintView.setTextColor(getResources().getColor(hasImageStoragePermission ? R.color.colorRefuse : R.color.colorWarn));
        secondIconView.setImageResource(hasImageStoragePermission ? R.drawable.common_refuse : R.drawable.common_close);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setCanceledOnTouchOutside(true);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    public void setAlternateLayout(boolean alternateLayout) {
        this.alternateLayout = alternateLayout;
    }
}
