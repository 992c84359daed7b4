/*
 * Gives a typed handle on the root FrameLayout inflated from R.layout.frag_voice_match_leave. No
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

public final class FragVoiceMatchLeaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragVoiceMatchLeaveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVoiceMatchLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVoiceMatchLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps one path for both cases. parent may
    // be null only when attachToParent is false; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_voice_match_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVoiceMatchLeaveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException for any view that is not a FrameLayout.
    return new FragVoiceMatchLeaveBinding((FrameLayout) rootView);
  }
}
