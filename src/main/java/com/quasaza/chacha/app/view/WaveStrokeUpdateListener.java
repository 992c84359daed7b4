/*
 * On each frame, sets the shared drawable's white stroke to the animated int width and reassigns
 * it as the target's background. For example, a value of 6 draws a 6px ring.
 */
package com.quasaza.chacha.app.view;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

class WaveStrokeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  GradientDrawable strokeDrawable;
  View target;

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    int stroke = (int) animation.getAnimatedValue();
    strokeDrawable.setStroke(stroke, Color.WHITE);
    target.setBackground(strokeDrawable);
  }
}
