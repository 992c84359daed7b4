/*
 * When a wave animation starts, posts waveRunnableTwo on the shared handler 1300 ms later.
 * Removing it first leaves at most one run pending.
 */
package com.quasaza.chacha.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class QueueWaveTwoOnStartListener extends AnimatorListenerAdapter {
  DiscoverNewUserWaveView waveView;

  @Override
  public void onAnimationStart(Animator animation) {
    waveView.handler.removeCallbacks(waveView.waveRunnableTwo);
    waveView.handler.postDelayed(waveView.waveRunnableTwo, 1300);
  }
}
