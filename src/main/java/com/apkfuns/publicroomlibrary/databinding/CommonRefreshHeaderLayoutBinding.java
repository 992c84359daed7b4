/*
 * Exposes its layout root as a FrameLayout through getRoot; it declares no constructor, inflate,
 * bind or child view fields.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonRefreshHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
