/*
 * Exposes a LinearLayout as this view binding's root through getRoot, which returns the rootLayout
 * field.
 */
package com.quasaza.chacha.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMissionNewUserBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
