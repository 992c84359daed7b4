package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

/**
 * Holds the root LinearLayout, seven button-layout fields, a RecyclerView and two TextViews. Every
 * field is non-null once bind returns.
 */
public final class ViewLoginButtonWrapperLayoutBinding implements ViewBinding {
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
     * The argument order must match the field order exactly. All but the last three are
     * LinearLayouts, so swapping two still compiles and binds the wrong view.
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
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363201);
        if (linearLayout != null) {
            id = 2131363203;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363203);
            if (linearLayout2 != null) {
                id = 2131363204;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363204);
                if (linearLayout3 != null) {
                    id = 2131363205;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363205);
                    if (linearLayout4 != null) {
                        id = 2131363206;
                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363206);
                        if (linearLayout5 != null) {
                            // The root is cast here, before the last three lookups. A root that is
                            // not a LinearLayout throws ClassCastException instead of a
                            // missing-view error for later ids.
                            LinearLayout linearLayout6 = (LinearLayout) view;
                            id = 2131363347;
                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363347);
                            if (linearLayout7 != null) {
                                // This id comes from the imported R class, not from the app's own
                                // R class, unlike the literal ids around it.
                                id = R.id.recycler_view;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                if (recyclerView2 != null) {
                                    id = 2131364693;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364693);
                                    if (textView != null) {
                                        id = 2131364768;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364768);
                                        if (textView2 != null) {
                                            // The root view fills both rootView and
                                            // sixthButtonLayout, so those two fields refer to the
                                            // same object. No child lookup backs
                                            // sixthButtonLayout.
                                            return new ViewLoginButtonWrapperLayoutBinding(linearLayout6, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, recyclerView2, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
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
