/*
 * Exposes a FrameLayout as the root of a view binding; getRoot returns the current rootView field.
 */
package com.quasaza.chacha.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActDeleteAccountBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
