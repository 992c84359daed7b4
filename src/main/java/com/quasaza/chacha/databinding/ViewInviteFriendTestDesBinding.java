/*
 * Binds a LinearLayout root to three required children (a RecyclerView, a CustomTextView and a
 * TextView) and keeps them in final fields. Instances come only from bind, which looks the
 * children up one at a time and stops at the first missing one with a NullPointerException. When
 * all three are found, it casts view to LinearLayout and passes everything to the private
 * constructor; getRoot returns that same root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;

public final class ViewInviteFriendTestDesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView customTextView;
    @NonNull
    public final TextView textView;

    /**
     * Private, so every instance is built by bind, which has already checked each argument for
     * null.
     */
    private ViewInviteFriendTestDesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CustomTextView customTextView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.customTextView = customTextView;
        this.textView = textView;
    }

    @NonNull
    public static ViewInviteFriendTestDesBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception below names the first required
        // child that was not found.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.test_des_custom_tv;
            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.test_des_custom_tv);
            if (customTextView != null) {
                id = R.id.test_des_tv;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.test_des_tv);
                if (textView != null) {
                    // The cast runs only after all three lookups succeed, so a root of another
                    // type fails with ClassCastException rather than the missing-view exception.
                    return new ViewInviteFriendTestDesBinding((LinearLayout) view, recyclerView, customTextView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
