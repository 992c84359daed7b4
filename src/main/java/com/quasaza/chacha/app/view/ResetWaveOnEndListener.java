/*
 * When an animation ends, returns the target to the collapsed ring style so the next run starts
 * again from zero size.
 */
package com.quasaza.chacha.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ResetWaveOnEndListener extends AnimatorListenerAdapter {
  View target;
  DiscoverNewUserWaveView waveView;

  @Override
  public void onAnimationEnd(Animator animation) {
    waveView.styleWaveView(target);
  }
}
