/*
 * Copies each animated float into the indicator's animProgress and redraws it. indicatorView must
 * be set before the animator runs, because it is read on every frame.
 */
package com.quasaza.chacha.app.widget.pcgcard;

import android.animation.ValueAnimator;

class PhotoIndicatorProgressListener implements ValueAnimator.AnimatorUpdateListener {
    PhotoIndicatorView indicatorView;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        indicatorView.animProgress = (Float) valueAnimator.getAnimatedValue();
        indicatorView.invalidate();
    }
}
