/*
 * Exposes its layout root as a LinearLayout through getRoot; it declares no constructor, inflate,
 * bind or child view fields.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonIconToastLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
