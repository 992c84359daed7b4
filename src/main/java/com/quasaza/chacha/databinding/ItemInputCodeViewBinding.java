/*
 * Exposes a SecurityCodeEditText as the root view of a binding through getRoot, with no child
 * views held alongside it.
 */
package com.quasaza.chacha.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.app.widget.SecurityCodeEditText;

public final class ItemInputCodeViewBinding implements ViewBinding {
  @NonNull
  private SecurityCodeEditText rootView;

  @Override
  @NonNull
  public SecurityCodeEditText getRoot() {
    return rootView;
  }
}
