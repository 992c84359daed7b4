/*
 * Typed wrapper for item_me_discover_spot_light_layout, exposing its root LinearLayout and no
 * children.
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

public final class ItemMeDiscoverSpotLightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMeDiscoverSpotLightLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's own layout attributes are not
   * turned into parameters.
   */
  @NonNull
  public static ItemMeDiscoverSpotLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeDiscoverSpotLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_discover_spot_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeDiscoverSpotLightLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Explicit null guard with the parameter name as its message, since casting null would not
      // throw by itself.
      throw new NullPointerException("rootView");
    }
    return new ItemMeDiscoverSpotLightLayoutBinding((LinearLayout) rootView);
  }
}
