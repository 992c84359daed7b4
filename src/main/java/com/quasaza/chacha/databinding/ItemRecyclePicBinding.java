/*
 * Binds a layout whose root view is itself the only bound view, an ImageView. inflate builds the
 * view from item_recycle_pic and hands it to bind, which wraps it so that image and getRoot both
 * return that same object.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class ItemRecyclePicBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    private final ImageView rootView;

    private ItemRecyclePicBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static ItemRecyclePicBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; a root that is not an
        // ImageView fails the cast with ClassCastException.
        if (view != null) {
            // The root view is itself the image
            ImageView image = (ImageView) view;
            return new ItemRecyclePicBinding(image, image);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemRecyclePicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches, so bind always receives the inflated view rather than the
        // parent; when attachToParent is true, viewGroup must be non-null for addView.
        View root = layoutInflater.inflate(R.layout.item_recycle_pic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }
}
