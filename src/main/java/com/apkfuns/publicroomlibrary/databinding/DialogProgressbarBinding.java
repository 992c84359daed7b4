/*
 * Exposes its layout root as a RelativeLayout through getRoot; it declares no constructor,
 * inflate, bind or child view fields.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogProgressbarBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
