/*
 * Wraps a LinearLayout-rooted layout with a CustomTitleView, an EditText and two TextViews, looked
 * up by id in the order title, input, hint, count. The inflate overloads create the views from a
 * fixed layout id and call bind. bind builds the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing view. The shape matches
 * ActivityProfileIntroduceBinding, but with different ids throughout.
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

public final class ActivityProfileNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTitleView titleView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText nameInput;

    /**
     * Parameter order follows bind's lookup order; fields are assigned by name, so their
     * declaration order does not matter.
     */
    private ActivityProfileNameBinding(@NonNull LinearLayout rootView, @NonNull CustomTitleView titleView,
                                       @NonNull EditText nameInput, @NonNull TextView hintText,
                                       @NonNull TextView countText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.countText = countText;
        this.hintText = hintText;
        this.nameInput = nameInput;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Parent only shapes the root's layout params here because attachToRoot is false. The
        // addView below attaches on request and needs a non-null parent.
        View root = inflater.inflate(2131558479, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileNameBinding bind(@NonNull View rootView) {
        int id;
        // A null at any step skips the remaining lookups and reaches the throw with id set to the
        // view that failed. For example, id is 2131364625 if the title and input exist but the
        // hint does not.
        missingId: {
            id = 2131362549;
            CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, 2131362549);
            if (titleView != null) {
                id = 2131362670;
                EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362670);
                if (nameInput != null) {
                    id = 2131364625;
                    TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, 2131364625);
                    if (hintText != null) {
                        id = 2131364626;
                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, 2131364626);
                        if (countText != null) {
                            // Casting the root assumes a LinearLayout top element; another root
                            // type would raise ClassCastException here instead of the missing-view
                            // error.
                            return new ActivityProfileNameBinding((LinearLayout) rootView, titleView, nameInput,
                                    hintText, countText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
