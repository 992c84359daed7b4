/*
 * Exposes a LinearLayout root through the ViewBinding interface. getRoot returns the private
 * rootView field exactly as stored.
 */
package com.quasaza.chacha.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewStoreTipUnlimitedMatchBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
