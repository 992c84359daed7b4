/*
 * Gives typed access to the root FrameLayout of R.layout.call_no_money_top_bar and nothing more.
 * bind only null-checks and casts the root.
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

public final class CallNoMoneyTopBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CallNoMoneyTopBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNoMoneyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNoMoneyTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here. The root joins parent
    // through addView below, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.call_no_money_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNoMoneyTopBarBinding bind(@NonNull View rootView) {
    // A null argument would slip through the cast unnoticed, so it is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CallNoMoneyTopBarBinding((FrameLayout) rootView);
  }
}
