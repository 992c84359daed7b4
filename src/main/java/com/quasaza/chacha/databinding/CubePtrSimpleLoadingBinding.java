/*
 * Implements ViewBinding for a layout whose root is a ProgressBar; getRoot returns whatever the
 * private rootView field references.
 */
package com.quasaza.chacha.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CubePtrSimpleLoadingBinding implements ViewBinding {
  @NonNull
  private ProgressBar rootView;

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }
}
