/*
 * ViewBinding for view_voice_call_new, rooted in a FrameLayout. Both inflate overloads defer to
 * bind, which casts the root and stores it for getRoot.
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

public final class ViewVoiceCallNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewVoiceCallNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceCallNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceCallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is not attached to; addView below does that when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_voice_call_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceCallNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException here.
    return new ViewVoiceCallNewBinding((FrameLayout) rootView);
  }
}
