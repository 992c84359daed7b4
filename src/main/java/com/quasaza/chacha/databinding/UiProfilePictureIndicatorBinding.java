/*
 * Exposes a RecyclerView as the root of a view binding via getRoot; it declares no child view
 * fields and no bind method.
 */
package com.quasaza.chacha.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class UiProfilePictureIndicatorBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
