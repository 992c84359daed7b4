/*
 * Gives a typed handle on the root FrameLayout inflated from R.layout.dialog_base_force_update. No
 * child views are looked up, so binding never fails on a missing ID.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;

public final class DialogBaseForceUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogBaseForceUpdateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps one path for both cases. parent may
    // be null only when attachToParent is false; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_base_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseForceUpdateBinding bind(@NonNull View rootView) {
    // Casting null would pass silently, so this check is what keeps a binding from wrapping a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogBaseForceUpdateBinding((FrameLayout) rootView);
  }
}
