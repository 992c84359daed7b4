/*
 * ViewBinding for view_voice_call_user with a ConstraintLayout root. Inflation, optional
 * attachment and binding flow from inflate into bind, which stores the typed root returned by
 * getRoot.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class ViewVoiceCallUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewVoiceCallUserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceCallUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceCallUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps the same path for both
    // flag values. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_voice_call_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceCallUserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ConstraintLayout.
    return new ViewVoiceCallUserBinding((ConstraintLayout) rootView);
  }
}
