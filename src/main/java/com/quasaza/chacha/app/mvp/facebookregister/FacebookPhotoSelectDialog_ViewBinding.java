/*
 * Wires the three clickable views of the photo-select layout to the dialog's handlers and undoes
 * that wiring on unbind. The constructor looks up each view by id, keeps a reference to it, and
 * attaches a debouncing click listener. Each listener calls the gallery, cancel or camera handler
 * on the target. unbind clears the target first, so a second call throws, and then detaches and
 * drops each listener.
 */
package com.quasaza.chacha.app.mvp.facebookregister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class FacebookPhotoSelectDialog_ViewBinding implements Unbinder {
    private FacebookPhotoSelectDialog target;

    private View pickGalleryView;

    private View cancelView;

    private View pickCameraView;

    @UiThread
    public FacebookPhotoSelectDialog_ViewBinding(FacebookPhotoSelectDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout, and the text names the
        // handler for that error message.
        view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_photos, "method 'onPickGallery'");
        pickGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPickGallery();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_picture_select_dialog_camera, "method 'onPickCamera'");
        pickCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPickCamera();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        pickGalleryView.setOnClickListener(null);
        pickGalleryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        pickCameraView.setOnClickListener(null);
        pickCameraView = null;
    }
}
