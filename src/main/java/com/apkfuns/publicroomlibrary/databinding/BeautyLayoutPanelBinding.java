/*
 * Exposes its layout root as a ConstraintLayout through getRoot, the one ViewBinding method; it
 * has no constructor, inflate, bind or child view fields.
 */
package com.apkfuns.publicroomlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BeautyLayoutPanelBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
