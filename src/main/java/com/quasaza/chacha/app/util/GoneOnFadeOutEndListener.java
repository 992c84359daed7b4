package com.quasaza.chacha.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GoneOnFadeOutEndListener extends AnimatorListenerAdapter {
  View view;

  @Override
  public void onAnimationEnd(Animator animator) {
    // Gone. Alpha goes back to 1 so that showing the view again makes it visible.
    this.view.setVisibility(View.GONE);
    this.view.setAlpha(1.0f);
  }
}
