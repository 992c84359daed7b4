package com.quasaza.chacha.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnFadeInStartListener extends AnimatorListenerAdapter {
  View view;

  @Override
  public void onAnimationEnd(Animator animator) {
    // Forces full opacity at the end, whatever fraction the last frame reached.
    this.view.setAlpha(1.0f);
  }

  @Override
  public void onAnimationStart(Animator animator) {
    // Visible, so the view can be seen while it fades in.
    this.view.setVisibility(View.VISIBLE);
  }
}
