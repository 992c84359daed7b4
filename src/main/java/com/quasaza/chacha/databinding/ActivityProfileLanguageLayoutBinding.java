/*
 * Gives typed access to a LinearLayout-rooted layout holding a CustomTitleView, a RecyclerView and
 * a DefaultBtnTextView. The inflate overloads build the tree and delegate to bind, which checks
 * for the children in the order title, list, button. It returns a binding only when all three
 * exist; otherwise it throws with the resource name of the first one not found.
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
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class ActivityProfileLanguageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView languageList;

    @NonNull
    public final DefaultBtnTextView confirmButton;

    @NonNull
    public final CustomTitleView titleView;

    /**
     * Arguments arrive in bind's lookup order, not in field declaration order; each is assigned by
     * name, so the mismatch is harmless.
     */
    private ActivityProfileLanguageLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomTitleView titleView,
                                                 @NonNull RecyclerView languageList,
                                                 @NonNull DefaultBtnTextView confirmButton) {
        this.rootView = rootView;
        this.languageList = languageList;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. attachToParent then
        // decides whether the root is added, which requires a non-null parent.
        View root = inflater.inflate(2131558478, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileLanguageLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This title id is the same value ActivityProfileSignLayoutBinding looks up, so both
            // layouts give their title view the same id.
            id = 2131362554;
            CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, 2131362554);
            if (titleView != null) {
                id = 2131363165;
                RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363165);
                if (languageList != null) {
                    id = 2131365265;
                    DefaultBtnTextView confirmButton = (DefaultBtnTextView) ViewBindings.findChildViewById(rootView, 2131365265);
                    if (confirmButton != null) {
                        return new ActivityProfileLanguageLayoutBinding((LinearLayout) rootView, titleView,
                                languageList, confirmButton);
                    }
                }
            }
        }
        // id still holds the lookup that returned null, e.g. 2131363165 when the title exists but
        // the list does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
