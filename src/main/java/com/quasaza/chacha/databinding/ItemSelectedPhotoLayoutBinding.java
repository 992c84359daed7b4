/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns the private rootView field, and
 * no child views are exposed as fields.
 */
package com.quasaza.chacha.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectedPhotoLayoutBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
