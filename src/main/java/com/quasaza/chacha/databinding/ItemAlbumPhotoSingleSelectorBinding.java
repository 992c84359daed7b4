/*
 * Implements ViewBinding by returning the RelativeLayout stored in the private rootView field; no
 * other view references are kept here.
 */
package com.quasaza.chacha.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAlbumPhotoSingleSelectorBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
