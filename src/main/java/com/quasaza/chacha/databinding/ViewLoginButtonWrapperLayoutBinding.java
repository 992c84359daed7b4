/*
 * Binds a LinearLayout root to seven LinearLayout fields, a RecyclerView and two TextViews. bind
 * finds the children by id under view in a fixed order and stops with a NullPointerException at
 * the first one that is absent. The sixth layout is not looked up: it is view itself, cast to
 * LinearLayout. The private constructor only stores the references, so a binding exists only after
 * every lookup has succeeded, and getRoot returns the root passed in.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class ViewLoginButtonWrapperLayoutBinding implements ViewBinding {
    /**
     * For any binding made by bind this is the same object as sixthButtonLayout, since both
     * constructor arguments are the one cast root.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout firstButtonLayout;
    @NonNull
    public final LinearLayout secondButtonLayout;
    @NonNull
    public final LinearLayout thirdButtonLayout;
    @NonNull
    public final LinearLayout fourthButtonLayout;
    @NonNull
    public final LinearLayout fifthButtonLayout;
    /**
     * Not a child: bind passes view itself here, so changes made through this field act on the
     * whole root.
     */
    @NonNull
    public final LinearLayout sixthButtonLayout;
    @NonNull
    public final LinearLayout seventhButtonLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;

    /**
     * Assigns each argument to the field of the same name without checks; null safety rests
     * entirely on bind.
     */
    private ViewLoginButtonWrapperLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstButtonLayout, @NonNull LinearLayout secondButtonLayout, @NonNull LinearLayout thirdButtonLayout,
                                                @NonNull LinearLayout fourthButtonLayout, @NonNull LinearLayout fifthButtonLayout, @NonNull LinearLayout sixthButtonLayout, @NonNull LinearLayout seventhButtonLayout,
                                                @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView) {
        this.rootView = rootView;
        this.firstButtonLayout = firstButtonLayout;
        this.secondButtonLayout = secondButtonLayout;
        this.thirdButtonLayout = thirdButtonLayout;
        this.fourthButtonLayout = fourthButtonLayout;
        this.fifthButtonLayout = fifthButtonLayout;
        this.sixthButtonLayout = sixthButtonLayout;
        this.seventhButtonLayout = seventhButtonLayout;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    @NonNull
    public static ViewLoginButtonWrapperLayoutBinding bind(@NonNull View view) {
        // Each step sets id before its lookup, so the message below names the id that failed first.
        // The lookup order decides which missing id is reported.
        int id = 2131363201;
        LinearLayout firstButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363201);
        if (firstButtonLayout != null) {
            id = 2131363203;
            LinearLayout secondButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363203);
            if (secondButtonLayout != null) {
                id = 2131363204;
                LinearLayout thirdButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363204);
                if (thirdButtonLayout != null) {
                    id = 2131363205;
                    LinearLayout fourthButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363205);
                    if (fourthButtonLayout != null) {
                        id = 2131363206;
                        LinearLayout fifthButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363206);
                        if (fifthButtonLayout != null) {
                            // The cast runs after the first five lookups, so a root that is not a
                            // LinearLayout throws ClassCastException only when those children
                            // exist. Since nothing is looked up for this field, id is not changed
                            // here.
                            LinearLayout sixthButtonLayout = (LinearLayout) view;
                            id = 2131363347;
                            LinearLayout seventhButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363347);
                            if (seventhButtonLayout != null) {
                                // Uses the R.id constant from the imported R class rather than a
                                // literal, both for the lookup and for any error message.
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                if (recyclerView != null) {
                                    id = 2131364693;
                                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, 2131364693);
                                    if (titleTextView != null) {
                                        id = 2131364768;
                                        TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, 2131364768);
                                        if (subtitleTextView != null) {
                                            // sixthButtonLayout is passed twice, as rootView and
                                            // as the sixth layout. Argument order must match the
                                            // constructor's parameter order, because many
                                            // neighbours share the type LinearLayout and a swap
                                            // would still compile.
                                            return new ViewLoginButtonWrapperLayoutBinding(sixthButtonLayout, firstButtonLayout, secondButtonLayout, thirdButtonLayout, fourthButtonLayout, fifthButtonLayout, sixthButtonLayout, seventhButtonLayout, recyclerView, titleTextView, subtitleTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. If id is unknown to view's resources,
        // getResourceName throws Resources.NotFoundException before this exception is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
