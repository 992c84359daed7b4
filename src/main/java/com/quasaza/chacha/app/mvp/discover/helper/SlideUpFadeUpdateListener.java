/*
 * Per-frame listener that moves views from offsetY toward 0 by the fraction and sets their alpha
 * to the animator's value, so that value must be a Float, such as from ofFloat(0f, 1f).
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

class SlideUpFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    int offsetY;
    List views;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        float curOffsetY = offsetY * (1 - fraction);
        for (View v : (List<View>) views) {
            float alpha = (float) animation.getAnimatedValue();
            v.setAlpha(alpha);
            v.setTranslationY(curOffsetY);
        }
    }
}
