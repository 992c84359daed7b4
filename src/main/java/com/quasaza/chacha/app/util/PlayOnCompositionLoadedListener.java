/*
 * Once Lottie has loaded a composition, restarts the held view from frame zero with it, plays it
 * and makes the view visible. A null composition leaves the view untouched. animationView must be
 * set before the listener fires.
 */
package com.quasaza.chacha.app.util;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

class PlayOnCompositionLoadedListener implements OnCompositionLoadedListener {
    LottieAnimationView animationView;

    @Override
    public void onCompositionLoaded(@Nullable LottieComposition lottieComposition) {
        if (lottieComposition != null) {
            animationView.cancelAnimation();
            animationView.setProgress(0.0f);
            animationView.setComposition(lottieComposition);
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
        }
    }
}
