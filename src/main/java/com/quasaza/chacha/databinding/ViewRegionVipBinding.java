/*
 * Binds a layout with a RelativeLayout root and exposes no child views, so bind only checks and
 * casts the root, and inflate builds it from R.layout.view_region_vip.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class ViewRegionVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewRegionVipBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegionVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegionVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_region_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegionVipBinding bind(@NonNull View rootView) {
    // There are no child lookups here, and casting null succeeds in Java, so without this check a
    // binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewRegionVipBinding((RelativeLayout) rootView);
  }
}
