/*
 * Implements ViewBinding for a layout rooted at a CardView; getRoot returns whatever the private
 * rootView field references.
 */
package com.quasaza.chacha.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CommonToastLayoutBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
