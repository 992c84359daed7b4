/*
 * Typed binding for activity_spotlight_store, holding only its root LinearLayout.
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

public final class ActivitySpotlightStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySpotlightStoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpotlightStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotlightStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created here and then wrapped by bind, so the inflate path and direct calls to
    // bind share one null check and one cast.
    View root = inflater.inflate(R.layout.activity_spotlight_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotlightStoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Only the root type is checked; a view other than a LinearLayout throws ClassCastException.
    return new ActivitySpotlightStoreBinding((LinearLayout) rootView);
  }
}
