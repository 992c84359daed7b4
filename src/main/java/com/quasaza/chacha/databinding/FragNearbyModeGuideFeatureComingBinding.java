/*
 * Gives typed access to the root FrameLayout of the frag_nearby_mode_guide_feature_coming layout,
 * with no child views bound.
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

public final class FragNearbyModeGuideFeatureComingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragNearbyModeGuideFeatureComingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full form with null and false, so the result is detached and has no parent-derived
   * layout parameters.
   */
  @NonNull
  public static FragNearbyModeGuideFeatureComingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNearbyModeGuideFeatureComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_nearby_mode_guide_feature_coming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNearbyModeGuideFeatureComingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // bind looks up no ids, so it accepts any FrameLayout root.
    return new FragNearbyModeGuideFeatureComingBinding((FrameLayout) rootView);
  }
}
