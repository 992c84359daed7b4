/*
 * Binds a RelativeLayout root to eight required children: two DefaultBtnTextView buttons, three
 * TextViews, two RelativeLayouts and one LinearLayout. bind looks up each one by id under view in
 * a fixed order and throws NullPointerException naming the first that is absent. Only after all
 * eight are found does it cast view to RelativeLayout and call the private constructor, which
 * stores the references in final fields. getRoot returns that root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class ViewMatchRiskInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final DefaultBtnTextView firstButton;
    @NonNull
    public final DefaultBtnTextView secondButton;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout secondLayout;

    /**
     * Several parameters share a type (two buttons, three TextViews, two RelativeLayouts), so
     * argument order alone decides which view lands in which field.
     */
    private ViewMatchRiskInfoBinding(@NonNull RelativeLayout rootView, @NonNull DefaultBtnTextView firstButton, @NonNull DefaultBtnTextView secondButton, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull RelativeLayout firstLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout secondLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstLayout = firstLayout;
        this.linearLayout = linearLayout;
        this.secondLayout = secondLayout;
    }

    @NonNull
    public static ViewMatchRiskInfoBinding bind(@NonNull View view) {
        // id follows the lookup in progress, so a missing child is reported as the first absent id
        // in this order.
        int id = 2131362389;
        // A view with no children yields null here, so the chain stops at once and reports this
        // first id.
        DefaultBtnTextView firstButton = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131362389);
        if (firstButton != null) {
            id = 2131362410;
            DefaultBtnTextView secondButton = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131362410);
            if (secondButton != null) {
                id = 2131364700;
                TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131364700);
                if (firstTextView != null) {
                    id = 2131364771;
                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131364771);
                    if (secondTextView != null) {
                        id = 2131364797;
                        TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, 2131364797);
                        if (thirdTextView != null) {
                            id = 2131365221;
                            // Cast to RelativeLayout; a child of another type under this id throws
                            // ClassCastException here instead of reaching the null check.
                            RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131365221);
                            if (firstLayout != null) {
                                id = 2131365232;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131365232);
                                if (linearLayout != null) {
                                    id = 2131365238;
                                    RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131365238);
                                    if (secondLayout != null) {
                                        // The root cast comes last, so a root that is not a
                                        // RelativeLayout fails with ClassCastException only when
                                        // all eight children exist.
                                        return new ViewMatchRiskInfoBinding((RelativeLayout) view, firstButton, secondButton, firstTextView, secondTextView, thirdTextView, firstLayout, linearLayout, secondLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. An id missing from view's resources makes
        // getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type to RelativeLayout, so callers get the root without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
