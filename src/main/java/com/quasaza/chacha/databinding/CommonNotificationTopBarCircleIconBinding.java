/*
 * Implements ViewBinding for a layout rooted at a FrameLayout, and getRoot simply returns whatever
 * the private rootView field references.
 */
package com.quasaza.chacha.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonNotificationTopBarCircleIconBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
