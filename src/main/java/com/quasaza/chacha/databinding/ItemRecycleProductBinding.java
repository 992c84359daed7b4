/*
 * Implements ViewBinding with no view fields; getRoot returns null instead of an inflated view.
 */
package com.quasaza.chacha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecycleProductBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
