/*
 * Wraps a layout whose only bound view is its LinearLayout root, which is exposed both through
 * getRoot and through container.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragDiscoverMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private FragDiscoverMaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverMaskBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, with the message "rootView", before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new FragDiscoverMaskBinding((LinearLayout) rootView, container);
  }
}
