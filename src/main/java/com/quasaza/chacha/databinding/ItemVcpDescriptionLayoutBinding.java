/*
 * Satisfies ViewBinding by returning its private LinearLayout rootView from getRoot; this class
 * declares no child-view fields, factory or bind method.
 */
package com.quasaza.chacha.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVcpDescriptionLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
