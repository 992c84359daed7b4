package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

/**
 * Per-frame listener that applies the animator's Float value as both X and Y scale of every view
 * in views.
 */
class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    List views;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        for (View v : (List<View>) views) {
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
    }
}
