/*
 * Update listener that sets the view's alpha to the animator's elapsed fraction, fading it from
 * transparent to opaque.
 */
package com.quasaza.chacha.app.util;

import android.animation.ValueAnimator;
import android.view.View;

class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  View view;

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    this.view.setAlpha(valueAnimator.getAnimatedFraction());
  }
}
