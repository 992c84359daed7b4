/*
 * Holds the title view and RecyclerView of a LinearLayout-rooted layout. inflate builds the views
 * from a fixed layout id and passes the root to bind, which finds the title first and the list
 * second. It returns a binding only if both are present; the first missing one is reported by
 * resource name in a NullPointerException.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActivityProfileTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final CustomTitleView titleView;

    private ActivityProfileTagBinding(@NonNull LinearLayout rootView, @NonNull CustomTitleView titleView,
                                      @NonNull RecyclerView tagList) {
        this.rootView = rootView;
        this.tagList = tagList;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is used only for layout params because attachToRoot is false. Attaching
        // happens below on request and requires a non-null parent.
        View root = inflater.inflate(2131558482, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileTagBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so leaving this block early keeps the id of the
        // view that was not found.
        missingId: {
            id = 2131362551;
            CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, 2131362551);
            if (titleView != null) {
                id = 2131363949;
                RecyclerView tagList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363949);
                if (tagList != null) {
                    return new ActivityProfileTagBinding((LinearLayout) rootView, titleView, tagList);
                }
            }
        }
        // For example, a present title and a missing list leave id at 2131363949, which
        // getResourceName turns into the reported name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
