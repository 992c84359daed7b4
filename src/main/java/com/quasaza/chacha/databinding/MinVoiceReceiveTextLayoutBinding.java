/*
 * Wraps the FrameLayout root of R.layout.min_voice_receive_text_layout in a ViewBinding that keeps
 * no child views, and both inflate overloads end in bind.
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

public final class MinVoiceReceiveTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MinVoiceReceiveTextLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinVoiceReceiveTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinVoiceReceiveTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, addView does it next, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.min_voice_receive_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinVoiceReceiveTextLayoutBinding bind(@NonNull View rootView) {
    // The cast alone would accept null, so this check is the only guard against a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MinVoiceReceiveTextLayoutBinding((FrameLayout) rootView);
  }
}
