/*
 * Exposes only a RelativeLayout root through the ViewBinding contract: getRoot hands back the
 * rootView field, and this class binds no children.
 */
package com.quasaza.chacha.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecycleMediaLinkBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
