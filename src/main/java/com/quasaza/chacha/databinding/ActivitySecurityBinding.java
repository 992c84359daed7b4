/*
 * Binds a RelativeLayout-rooted layout holding an inner LinearLayout, two SwitchButtons and two
 * LinearLayout items. Unlike the other bindings here it has no inflate methods, so callers must
 * inflate the layout themselves and pass its root to bind. bind checks the children in order and
 * throws a NullPointerException naming the first missing one. The root is cast rather than looked
 * up, so the same object is stored as both rootView and rootLayout.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivitySecurityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The same object as rootView, publicly reachable under this name as well as through getRoot.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout firstItem;

    @NonNull
    public final SwitchButton firstSwitch;

    @NonNull
    public final SwitchButton secondSwitch;

    @NonNull
    public final LinearLayout secondItem;

    private ActivitySecurityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
                                    @NonNull RelativeLayout rootLayout, @NonNull SwitchButton firstSwitch,
                                    @NonNull SwitchButton secondSwitch, @NonNull LinearLayout firstItem,
                                    @NonNull LinearLayout secondItem) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.secondItem = secondItem;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The only factory. rootView must be a RelativeLayout, since it is cast without a check.
     */
    @NonNull
    public static ActivitySecurityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first id comes from the imported R class's ll_content constant rather than a
            // literal, so it takes whatever value that class holds.
            id = R.id.ll_content;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_content);
            if (contentLayout != null) {
                // The root itself fills rootLayout. A root that is not a RelativeLayout fails this
                // cast with ClassCastException before any switch is looked up.
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                id = 2131364171;
                SwitchButton firstSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, 2131364171);
                if (firstSwitch != null) {
                    id = 2131364176;
                    SwitchButton secondSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, 2131364176);
                    if (secondSwitch != null) {
                        id = 2131365202;
                        LinearLayout firstItem = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131365202);
                        if (firstItem != null) {
                            id = 2131365226;
                            LinearLayout secondItem = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131365226);
                            if (secondItem != null) {
                                // rootLayout is passed twice, filling both the private root and
                                // the public rootLayout field.
                                return new ActivitySecurityBinding(rootLayout, contentLayout, rootLayout,
                                        firstSwitch, secondSwitch, firstItem, secondItem);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup tried, e.g. 2131364176 when the content layout and first switch
        // exist but the second switch does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
