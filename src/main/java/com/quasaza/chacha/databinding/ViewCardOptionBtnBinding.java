/*
 * Exposes a LinearLayout root through getRoot; there are no child view fields and no bind method.
 */
package com.quasaza.chacha.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCardOptionBtnBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
