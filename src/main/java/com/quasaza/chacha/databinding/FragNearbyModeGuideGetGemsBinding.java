/*
 * Binding for frag_nearby_mode_guide_get_gems whose getRoot returns the inflated FrameLayout.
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

public final class FragNearbyModeGuideGetGemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragNearbyModeGuideGetGemsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNearbyModeGuideGetGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNearbyModeGuideGetGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never asks the inflater to attach, so the view returned is the root rather than parent;
    // attaching follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_nearby_mode_guide_get_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNearbyModeGuideGetGemsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null view has to be stopped here, because the cast below would let it through.
      throw new NullPointerException("rootView");
    }
    return new FragNearbyModeGuideGetGemsBinding((FrameLayout) rootView);
  }
}
