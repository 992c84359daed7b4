/*
 * Permission prompt built on BasePermissionSelectDialog. onViewCreated sets the title, hint text,
 * hint color and icon, hides the divider, and picks which single button to show from
 * cameraSettingsMode. The mode must be set through setCameraSettingsMode before the view is
 * created to take effect. The lifecycle overrides wrap the base calls in NBSFragmentSession begin
 * and end calls.
 */
package com.quasaza.chacha.app.mvp.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BasePermissionSelectDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CameraPermissionSelectDialog extends BasePermissionSelectDialog {
    /**
     * True shows only the positive button; false, the default, shows only the negative one.
     */
    private boolean cameraSettingsMode;

    private void setupPermissionViews() {
        PermissionUtil.hasCameraPermission();
        hintView.setText(ResourceUtil.getString(2132018789));
        hintView.setTextColor(getResources().getColor(2131100468));
        secondIconView.setImageResource(2131231868);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Lets a touch outside the dialog cancel it.
        this.setCanceledOnTouchOutside(true);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(CameraPermissionSelectDialog.this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(CameraPermissionSelectDialog.this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(CameraPermissionSelectDialog.this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CameraPermissionSelectDialog.this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        divider.setVisibility(View.GONE);
        titleView.setText(2132017215);
        setupPermissionViews();

        // Exactly one of the two buttons is visible, chosen by the mode flag.
        negativeButton.setVisibility(cameraSettingsMode ? View.GONE : View.VISIBLE);
        positiveButton.setVisibility(cameraSettingsMode ? View.VISIBLE : View.GONE);
        // Lets the back key dismiss the dialog.
        setBackPressable(true);
    }

    public void setCameraSettingsMode(boolean isCameraSettings) {
        this.cameraSettingsMode = isCameraSettings;
    }
}
