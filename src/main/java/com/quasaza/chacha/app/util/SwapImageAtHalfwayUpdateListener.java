package com.quasaza.chacha.app.util;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class SwapImageAtHalfwayUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  /**
   * Stays true after the first swap, so later frames past halfway leave the image alone.
   */
  boolean swapped;
  ImageView imageView;
  int resId;

  // Swaps the image once, when the animation passes its halfway point
  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The comparison is strict, so a fraction of exactly 0.5 does not swap.
    if (0.5f < valueAnimator.getAnimatedFraction() && !this.swapped) {
      this.imageView.setImageResource(this.resId);
      this.swapped = true;
    }
  }
}
