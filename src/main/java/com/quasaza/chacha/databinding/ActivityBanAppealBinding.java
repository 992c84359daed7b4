/*
 * Binds a layout whose only exposed view is its FrameLayout root, so bind performs no id lookups
 * and cannot report a missing view. inflate creates the tree, optionally attaches it, and passes
 * the root to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityBanAppealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final FrameLayout vgBanAppeal;

  private ActivityBanAppealBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vgBanAppeal) {
    this.rootView = rootView;
    this.vgBanAppeal = vgBanAppeal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanAppealBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java: without this check the binding would be built
    // holding null in both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout vgBanAppeal = (FrameLayout) rootView;

    return new ActivityBanAppealBinding((FrameLayout) rootView, vgBanAppeal);
  }
}
