/*
 * On each frame, copies the animated int into the target's width and height so the wave stays
 * square. For example, a value of 120 gives 120×120. The animator must produce Integer values, or
 * the cast fails.
 */
package com.quasaza.chacha.app.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class WaveSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  View target;

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    int width = (int) animation.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = width;
    target.setLayoutParams(layoutParams);
  }
}
