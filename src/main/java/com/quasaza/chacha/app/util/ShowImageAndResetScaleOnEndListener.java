/*
 * Animator end listener that shows resId in the image view and resets both scale axes to 1,
 * undoing any scale animation.
 */
package com.quasaza.chacha.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class ShowImageAndResetScaleOnEndListener extends AnimatorListenerAdapter {
  ImageView imageView;
  int resId;

  @Override
  public void onAnimationEnd(Animator animator) {
    this.imageView.setImageResource(this.resId);
    this.imageView.setScaleX(1.0f);
    this.imageView.setScaleY(1.0f);
  }
}
