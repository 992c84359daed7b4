/*
 * Binding for activity_like_me_store that keeps its LinearLayout root and nothing more.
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

public final class ActivityLikeMeStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLikeMeStoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeMeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeMeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_like_me_store, parent, false);
    // When true, the root is appended as parent's last child and keeps the layout parameters made
    // during inflation. When false, it is left for the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeMeStoreBinding bind(@NonNull View rootView) {
    // A null view throws here with "rootView" instead of slipping through the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityLikeMeStoreBinding((LinearLayout) rootView);
  }
}
