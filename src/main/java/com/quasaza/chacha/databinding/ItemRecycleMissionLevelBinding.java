/*
 * Satisfies ViewBinding by returning its private RelativeLayout rootView from getRoot; this class
 * declares no child-view fields, factory or bind method.
 */
package com.quasaza.chacha.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecycleMissionLevelBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
