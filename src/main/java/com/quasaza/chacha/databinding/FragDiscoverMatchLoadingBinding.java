/*
 * Binds a RelativeLayout root to a frame, a linear layout, a nested RelativeLayout, a text view
 * and two Lottie animation views. The root is also stored as relaB. bind performs the six child
 * lookups in order. It returns only when all of them succeed, and otherwise throws a
 * NullPointerException naming the first absent id. getRoot and relaB return the same object.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;

public final class FragDiscoverMatchLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LottieAnimationView lottieA;

  @NonNull
  public final RelativeLayout relaA;

  @NonNull
  public final RelativeLayout relaB;

  @NonNull
  public final TextView text;

  @NonNull
  public final LottieAnimationView videoLoading;

  private FragDiscoverMatchLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frame, @NonNull LinearLayout linear, @NonNull LottieAnimationView lottieA,
      @NonNull RelativeLayout relaA, @NonNull RelativeLayout relaB, @NonNull TextView text,
      @NonNull LottieAnimationView videoLoading) {
    this.rootView = rootView;
    this.frame = frame;
    this.linear = linear;
    this.lottieA = lottieA;
    this.relaA = relaA;
    this.relaB = relaB;
    this.text = text;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverMatchLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The Lottie view is returned typed as LottieAnimationView. A view with this id of another
      // class fails with ClassCastException instead.
      id = R.id.lottie_a;
      LottieAnimationView lottieA = ViewBindings.findChildViewById(rootView, id);
      if (lottieA == null) {
        break missingId;
      }

      // relaA is looked up as a child, unlike relaB below. A root that itself carries id rela_a
      // would not satisfy this lookup.
      id = R.id.rela_a;
      RelativeLayout relaA = ViewBindings.findChildViewById(rootView, id);
      if (relaA == null) {
        break missingId;
      }

      // relaB is the root, cast without a lookup. It leaves id at rela_a, which is harmless
      // because no break follows before the next assignment to id.
      RelativeLayout relaB = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_loading;
      LottieAnimationView videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once inside relaB, so both fields hold the
      // same view.
      return new FragDiscoverMatchLoadingBinding((RelativeLayout) rootView, frame, linear, lottieA,
          relaA, relaB, text, videoLoading);
    }
    // For example, an absent video_loading is reported in a message ending with id/video_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
