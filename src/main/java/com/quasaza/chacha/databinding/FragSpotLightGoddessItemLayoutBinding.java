/*
 * Binds frag_spot_light_goddess_item_layout through its LinearLayout root and no other views.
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

public final class FragSpotLightGoddessItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragSpotLightGoddessItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent at hand: the root is not attached and its layout attributes are not
   * resolved.
   */
  @NonNull
  public static FragSpotLightGoddessItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpotLightGoddessItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_spot_light_goddess_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpotLightGoddessItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A ClassCastException here means rootView came from a layout whose root is not a
    // LinearLayout.
    return new FragSpotLightGoddessItemLayoutBinding((LinearLayout) rootView);
  }
}
