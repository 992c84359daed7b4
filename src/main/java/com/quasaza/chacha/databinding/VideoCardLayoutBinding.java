/*
 * Exposes a plain View as the root of a view binding through getRoot, with no child fields and no
 * bind method.
 */
package com.quasaza.chacha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoCardLayoutBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
