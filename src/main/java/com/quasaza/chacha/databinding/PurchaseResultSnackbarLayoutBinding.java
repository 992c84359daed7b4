/*
 * Wraps the LinearLayout root of R.layout.purchase_result_snackbar_layout in a ViewBinding with no
 * child fields, and both inflate overloads end in bind.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;

public final class PurchaseResultSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PurchaseResultSnackbarLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseResultSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseResultSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached, then calling addView only on request, keeps a single path. A null
    // parent is allowed only while attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.purchase_result_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseResultSnackbarLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check stops a binding from holding a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PurchaseResultSnackbarLayoutBinding((LinearLayout) rootView);
  }
}
