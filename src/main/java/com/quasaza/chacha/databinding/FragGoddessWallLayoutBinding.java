/*
 * Wraps the frag_goddess_wall_layout root, a LinearLayout, as a ViewBinding with no child fields.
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

public final class FragGoddessWallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragGoddessWallLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; the binding never changes it.
    return rootView;
  }

  @NonNull
  public static FragGoddessWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGoddessWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_goddess_wall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflated views go through the same null and type checks.
    return bind(root);
  }

  @NonNull
  public static FragGoddessWallLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails here with ClassCastException.
    return new FragGoddessWallLayoutBinding((LinearLayout) rootView);
  }
}
