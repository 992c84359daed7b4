/*
 * Starts the second wave's animator set when run.
 */
package com.quasaza.chacha.app.view;

class StartWaveTwoRunnable implements Runnable {
  DiscoverNewUserWaveView waveView;

  @Override
  public void run() {
    waveView.waveAnimatorTwo.start();
  }
}
