package com.quasaza.chacha.app.util;

import android.view.View;
import android.widget.ImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimationCommonUtils {
  /**
   * Static logger registered under the plain class name string.
   */
  private static Logger logger = LoggerFactory.getLogger("AnimationCommonUtils");

  /**
   * Fades the image out over half the duration, swaps in the new resource, and fades it back in.
   */
  public static void changeImageWithAnimation(final ImageView imageView, final int resId, long duration) {
    if (imageView == null) {
      return;
    }
    final long half = duration / 2;
    imageView.animate().cancel();
    imageView.animate().alpha(0f).setDuration(half).withEndAction(new Runnable() {
      @Override
      public void run() {
        imageView.setImageResource(resId);
        imageView.animate().alpha(1f).setDuration(half).start();
      }
    }).start();
  }

  /**
   * Fades the view to transparent and then hides it (GONE), restoring its alpha for a later show.
   */
  public static void fadeOutView(final View view, long duration) {
    if (view == null) {
      return;
    }
    view.animate().cancel();
    view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
      @Override
      public void run() {
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
      }
    }).start();
  }
}
