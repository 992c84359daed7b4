/*
 * Connects PictureFragmentSelectDialog's gallery and camera targets to onPickGallery and
 * onPickCamera through debouncing click listeners, keeping each looked-up view in a private field.
 * The constructor fails if either id is absent from source. unbind removes both listeners and
 * nulls the fields, throwing if the binding was already cleared.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PictureFragmentSelectDialog_ViewBinding implements Unbinder {
    private PictureFragmentSelectDialog target;

    private View view2131363754;

    private View view2131363752;

    @UiThread
    public PictureFragmentSelectDialog_ViewBinding(PictureFragmentSelectDialog target, View source) {
        this.target = target;

        View view;
        // Only listeners are attached, because the dialog has no bound view fields to assign.
        view = Utils.findRequiredView(source, 2131363754, "method 'onPickGallery'");
        view2131363754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPickGallery();
            }
        });
        view = Utils.findRequiredView(source, 2131363752, "method 'onPickCamera'");
        view2131363752 = view;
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
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is removed before its reference is dropped, because afterwards the view
        // could no longer be reached.
        view2131363754.setOnClickListener(null);
        view2131363754 = null;
        view2131363752.setOnClickListener(null);
        view2131363752 = null;
    }
}
