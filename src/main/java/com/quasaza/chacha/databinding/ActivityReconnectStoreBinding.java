/*
 * Gives typed access to the root FrameLayout of R.layout.activity_reconnect_store. bind resolves
 * no child IDs, so it only null-checks and casts the root.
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

public final class ActivityReconnectStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityReconnectStoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconnectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconnectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. When attachToParent is true, addView attaches the root
    // next, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_reconnect_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconnectStoreBinding bind(@NonNull View rootView) {
    // The cast alone would accept null, so this check is the only guard against a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityReconnectStoreBinding((FrameLayout) rootView);
  }
}
