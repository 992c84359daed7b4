/*
 * Shows a title-less, transparent dialog that gets a picture for a fragment in one of two ways.
 * One is the camera, through ActivityUtil.takePhoto into photoFile once camera permission is held.
 * The other is a system chooser for any image type. A camera click without permission requests it
 * and leaves the dialog open. Every other outcome dismisses it.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.PermissionUtil;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PictureFragmentSelectDialog extends Dialog {

    private static final Logger logger = LoggerFactory.getLogger(PictureFragmentSelectDialog.class);

    private Fragment fragment;

    private File photoFile;

    /**
     * Returns the base context of the dialog's context wrapper when that context is an Activity,
     * otherwise null. Callers treat null as having no host.
     */
    private Activity getHostActivity() {
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558589);

        ButterKnife.bind(this);

        //设置dialog背景透明
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    @OnClick(2131363752)
    public void onPickCamera() {
        if (getHostActivity() == null) {
            // No host activity, just close
            dismiss();
            return;
        }
        if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            ActivityUtil.takePhoto(fragment, photoFile);
            dismiss();
        } else {
            // The dialog is not dismissed here, so it is still showing when the permission result
            // arrives.
            ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @OnClick(2131363754)
    public void onPickGallery() {
        // With no host or no fragment nothing is launched, but the dialog is still dismissed
        // below.
        if (getHostActivity() != null && fragment != null) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The result returns to the fragment's onActivityResult with this request code, not to
            // the activity.
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Image"), 105);
        }
        dismiss();
    }

    protected PictureFragmentSelectDialog() {
        super(null);
    }
}
