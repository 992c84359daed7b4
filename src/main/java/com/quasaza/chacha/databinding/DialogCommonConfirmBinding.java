/*
 * ViewBinding for dialog_common_confirm; it carries the root FrameLayout and no child references.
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

public final class DialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogCommonConfirmBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    // A true flag with a null parent throws NullPointerException from addView, after inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A LinearLayout or any other non-FrameLayout root throws ClassCastException here.
    return new DialogCommonConfirmBinding((FrameLayout) rootView);
  }
}
