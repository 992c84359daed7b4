/*
 * Gives typed access to the root FrameLayout of R.layout.dialog_discover_profile_guide. bind
 * resolves no child IDs, so its only checks are null and the cast.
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

public final class DialogDiscoverProfileGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogDiscoverProfileGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverProfileGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscoverProfileGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attach is false. The addView below attaches on
    // request and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_discover_profile_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoverProfileGuideBinding bind(@NonNull View rootView) {
    // The cast alone would accept null, so this check is the only guard against a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogDiscoverProfileGuideBinding((FrameLayout) rootView);
  }
}
