/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: a
 * CustomTitleView, an EditText and two TextViews. Both inflate overloads create the view tree from
 * one fixed layout id and hand the root to bind. bind looks the children up by id in a fixed order
 * and constructs the binding only after all four are found. A missing child ends in a
 * NullPointerException naming that child's resource, so a returned binding has every field set.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActivityProfileIntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTitleView titleView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText introduceInput;

    private ActivityProfileIntroduceBinding(@NonNull LinearLayout rootView,
                                            @NonNull CustomTitleView titleView, @NonNull EditText introduceInput,
                                            @NonNull TextView hintText, @NonNull TextView countText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.countText = countText;
        this.hintText = hintText;
        this.introduceInput = introduceInput;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached to a container nor given layout params
        // from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileIntroduceBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build the root's
        // layout params. Attaching is done below instead, and parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(2131558477, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileIntroduceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, and a null result falls out of the nested ifs with id
        // still naming that view. For example, a found title with a missing EditText leaves id at
        // 2131362669 for the message.
        missingId: {
            id = 2131362548;
            CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, 2131362548);
            if (titleView != null) {
                id = 2131362669;
                EditText introduceInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362669);
                if (introduceInput != null) {
                    id = 2131364621;
                    TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, 2131364621);
                    if (hintText != null) {
                        id = 2131364622;
                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, 2131364622);
                        if (countText != null) {
                            // The cast assumes the layout's top element is a LinearLayout; any
                            // other root type raises ClassCastException here rather than the
                            // missing-view error.
                            return new ActivityProfileIntroduceBinding((LinearLayout) rootView, titleView, introduceInput, hintText, countText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored numeric id into its resource name so the exception text
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
