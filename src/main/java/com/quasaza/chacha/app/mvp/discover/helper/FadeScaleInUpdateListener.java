/*
 * Per-frame listener that fades views in by the animator's fraction and uses its animated value as
 * X and Y scale, so the animator must produce Float values.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

class FadeScaleInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    List views;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = animation.getAnimatedFraction();
        float scale = (float) animation.getAnimatedValue();
        for (View v : (List<View>) views) {
            v.setAlpha(Math.min(value, 1f));
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
    }
}
