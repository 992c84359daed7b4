/*
 * Shows a dialog that slides up from the bottom and lets the user pick a photo source: camera,
 * gallery or cancel. The caller must pass the register view to setRegisterView before showing it,
 * since canShowDialog stays false until then. The caller should also set the target file with
 * setPhotoFile before the camera option is used. The camera path checks the CAMERA permission
 * first, then either launches the camera into that file or asks for the permission. The gallery
 * path opens the gallery and closes the dialog.
 */
package com.quasaza.chacha.app.mvp.facebookregister;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookPhotoSelectDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(FacebookPhotoSelectDialog.class);

    private File photoFile;
    private FacebookRegisterContract.View registerView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picture_select;
    }

    @Override
    protected boolean canShowDialog() {
        // False until a register view is set, and also once that screen has saved its instance
        // state.
        return registerView != null && !registerView.isInstanceStateSaved();
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public void setRegisterView(FacebookRegisterContract.View registerView) {
        this.registerView = registerView;
    }

    @OnClick
    public void onCancelClick() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Sets the slide-in and slide-out animation style on the window's layout attributes.
        windowParams.windowAnimations = R.style.DialogSlideBottomMiddleAnimation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setFromBottom(true);
        return view;
    }

    @OnClick
    public void onPickCamera() {
        if (getActivity() != null) {
            if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                // The camera writes into the file given by setPhotoFile, and the dialog closes
                // only after the camera is launched.
                ActivityUtil.openCamera(getActivity(), photoFile);
                dismiss();
                return;
            }

            // Without the permission the dialog stays open and only asks for it; request code 3
            // comes back with the result to the activity.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);
        } else {
            dismiss();
        }
    }

    @OnClick
    public void onPickGallery() {
        if (getActivity() != null) {
            ActivityUtil.openGallery(getActivity());
        }
        // Dismissal happens whether or not an activity was available to open the gallery.
        dismiss();
    }
}
