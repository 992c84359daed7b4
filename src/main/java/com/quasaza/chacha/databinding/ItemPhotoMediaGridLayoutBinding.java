/*
 * Exposes a MediaGrid as the root view of a binding through getRoot, with no separate child view
 * fields.
 */
package com.quasaza.chacha.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.app.mvp.photoselector.view.MediaGrid;

public final class ItemPhotoMediaGridLayoutBinding implements ViewBinding {
  @NonNull
  private MediaGrid rootView;

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }
}
