package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.view_gift_tab: the views its callers read.
 */
public final class ViewGiftTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout flTableContainer;

  private ViewGiftTabBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull FrameLayout flTableContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.flTableContainer = flTableContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.fl_table_container;
      FrameLayout flTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTableContainer == null) {
        break missingId;
      }

      return new ViewGiftTabBinding((LinearLayout) rootView, tabLayout, flTableContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
