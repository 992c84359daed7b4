/*
 * Binds a LinearLayout-rooted layout with a CustomTitleView and a RecyclerView. inflate creates
 * the tree from a fixed layout id and calls bind, which looks for the title and then the list. It
 * builds the binding when both exist and otherwise throws with the resource name of the missing
 * one.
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

public final class ActivityProfileSignLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView signList;

    @NonNull
    public final CustomTitleView titleView;

    private ActivityProfileSignLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomTitleView titleView,
                                             @NonNull RecyclerView signList) {
        this.rootView = rootView;
        this.signList = signList;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileSignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the layout params. When attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileSignLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This title id is the same value ActivityProfileLanguageLayoutBinding uses. If the
            // title is missing, id stays at this value and the list is never looked up.
            id = 2131362554;
            CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, 2131362554);
            if (titleView != null) {
                id = 2131364222;
                RecyclerView signList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364222);
                if (signList != null) {
                    return new ActivityProfileSignLayoutBinding((LinearLayout) rootView, titleView, signList);
                }
            }
        }
        // id names whichever lookup returned null, e.g. 2131364222 when the title exists but the
        // list does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
