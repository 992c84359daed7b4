/*
 * Exposes its layout root, a single TextView, through getRoot; it has no constructor, inflate or
 * bind.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonToastLayoutBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
