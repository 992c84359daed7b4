/*
 * Starts the first wave's animator set when run, and does nothing if that set has not been created
 * yet.
 */
package com.quasaza.chacha.app.view;

class StartWaveOneRunnable implements Runnable {
  DiscoverNewUserWaveView waveView;

  @Override
  public void run() {
    if (waveView.waveAnimatorOne == null) {
      return;
    }
    waveView.waveAnimatorOne.start();
  }
}
