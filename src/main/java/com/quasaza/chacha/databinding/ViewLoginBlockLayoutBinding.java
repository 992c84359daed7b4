/*
 * Wraps a LinearLayout holding three TextViews found by first_tv, second_tv and third_tv. bind
 * checks each child in turn and throws NullPointerException naming the first one that is absent.
 * Only then does it cast view to the root type and build the binding through the private
 * constructor; getRoot returns that root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class ViewLoginBlockLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    /**
     * Stores the references as given with no checks; bind supplies only non-null views, which the
     * public fields then expose for the life of the binding.
     */
    private ViewLoginBlockLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @NonNull
    public static ViewLoginBlockLayoutBinding bind(@NonNull View view) {
        // Lookups run first_tv, second_tv, third_tv. id tracks the current one so the error reports
        // the first one that is absent.
        int id = R.id.first_tv;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, R.id.first_tv);
        if (firstTextView != null) {
            id = R.id.second_tv;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, R.id.second_tv);
            if (secondTextView != null) {
                id = R.id.third_tv;
                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, R.id.third_tv);
                if (thirdTextView != null) {
                    return new ViewLoginBlockLayoutBinding((LinearLayout) view, firstTextView, secondTextView, thirdTextView);
                }
            }
        }
        // getResourceName needs id to exist in view's resources; an id they lack makes it throw
        // Resources.NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
