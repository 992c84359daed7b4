/*
 * Exposes a ConstraintLayout as the root of a view binding; getRoot returns whatever the rootView
 * field holds.
 */
package com.quasaza.chacha.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActAdsViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
