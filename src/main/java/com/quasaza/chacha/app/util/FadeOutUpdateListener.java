/*
 * Update listener that sets the view's alpha to one minus the elapsed fraction, fading it from
 * opaque to transparent.
 */
package com.quasaza.chacha.app.util;

import android.animation.ValueAnimator;
import android.view.View;

class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  View view;

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    this.view.setAlpha(1.0f - valueAnimator.getAnimatedFraction());
  }
}
