/*
 * Binds the dialog_common_single_btn_title_scroll layout through its FrameLayout root only.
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

public final class DialogCommonSingleBtnTitleScrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogCommonSingleBtnTitleScrollBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSingleBtnTitleScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSingleBtnTitleScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, never the parent, because attachToRoot is false; attaching
    // is left to the flag check below.
    View root = inflater.inflate(R.layout.dialog_common_single_btn_title_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSingleBtnTitleScrollBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Casting null would succeed and leave getRoot returning null, so a null argument is stopped
      // here instead.
      throw new NullPointerException("rootView");
    }
    return new DialogCommonSingleBtnTitleScrollBinding((FrameLayout) rootView);
  }
}
