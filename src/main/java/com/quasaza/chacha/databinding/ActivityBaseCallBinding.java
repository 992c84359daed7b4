/*
 * Exposes a FrameLayout as the root view required by the ViewBinding interface, returning the
 * rootView field from getRoot.
 */
package com.quasaza.chacha.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBaseCallBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
