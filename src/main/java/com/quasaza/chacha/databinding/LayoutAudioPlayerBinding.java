/*
 * Binds a LinearLayout whose children are a Lottie animation view, an ImageView and a TextView.
 * bind finds them by id in that order and builds the binding only when all three exist, and
 * getRoot returns the LinearLayout itself.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutAudioPlayerBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so each instance comes from bind with all three children already checked to be
     * non-null.
     */
    private LayoutAudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView playIcon, @NonNull TextView durationText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.playIcon = playIcon;
        this.durationText = durationText;
    }

    @NonNull
    public static LayoutAudioPlayerBinding bind(@NonNull View view) {
        // id holds the view id being looked up so a missing view can be reported by name
        int id = 2131362344;
        // A missing child stops the chain, and id keeps its value for the exception message.
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (animationView != null) {
            id = 2131363062;
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (playIcon != null) {
                id = 2131365052;
                TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                if (durationText != null) {
                    // The root is cast to LinearLayout here, after the lookups, so a wrongly typed
                    // root throws ClassCastException even when every child exists.
                    return new LayoutAudioPlayerBinding((LinearLayout) view, animationView, playIcon, durationText);
                }
            }
        }
        // Example: if animationView and playIcon are found but durationText is not, the message
        // names the resource whose id was set last, the durationText lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
