/*
 * Wraps a FrameLayout as a view binding whose root and ad container are the same view, so callers
 * add ad content straight into the root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StubDiscoverMatchBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private StubDiscoverMatchBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubDiscoverMatchBannerAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so no child lookup is made; a root of another type fails
    // this cast with ClassCastException.
    FrameLayout adContainer = (FrameLayout) rootView;

    return new StubDiscoverMatchBannerAdBinding((FrameLayout) rootView, adContainer);
  }
}
