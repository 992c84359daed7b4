/*
 * Binds a RelativeLayout root and three views inside it: a FrameLayout, a LottieAnimationView and
 * a second FrameLayout, found by id in that order. inflate produces the tree and hands its root to
 * bind, which returns the binding only when all three exist and otherwise throws with the first
 * absent id's name.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;

public final class ActWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVistor;

  /**
   * Only bound; nothing here loads or starts an animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout splashAdContainer;

  private ActWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flVistor,
      @NonNull LottieAnimationView lottieView,
      @NonNull FrameLayout splashAdContainer) {
    this.rootView = rootView;
    this.flVistor = flVistor;
    this.lottieView = lottieView;
    this.splashAdContainer = splashAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If flVistor and lottieView are found but splashAdContainer is not, id ends at
      // splashAdContainer's value and the message names that resource.
      id = 2131362701;
      FrameLayout flVistor = ViewBindings.findChildViewById(rootView, id);
      if (flVistor == null) {
        break missingId;
      }

      id = 2131363489;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.splash_ad_container;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout raises ClassCastException, not the missing-view message.
      return new ActWelcomeBinding((RelativeLayout) rootView, flVistor, lottieView,
          splashAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
