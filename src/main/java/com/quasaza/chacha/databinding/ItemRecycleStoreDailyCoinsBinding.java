/*
 * Implements ViewBinding with a RelativeLayout root; getRoot returns the private rootView field,
 * and no child views are exposed as fields.
 */
package com.quasaza.chacha.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecycleStoreDailyCoinsBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
