/*
 * Implements ViewBinding with a single TextView field, which getRoot returns as the root view.
 */
package com.quasaza.chacha.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FilterLanguageItemBinding implements ViewBinding {
  @NonNull
  private TextView labelView;

  @Override
  @NonNull
  public TextView getRoot() {
    return labelView;
  }
}
