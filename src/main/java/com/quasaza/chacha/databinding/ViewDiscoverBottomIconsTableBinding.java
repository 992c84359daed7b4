package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.view_discover_bottom_icons_table: the views its callers read.
 */
public final class ViewDiscoverBottomIconsTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View securityEntrance;

  @NonNull
  public final View recentEntrance;

  @NonNull
  public final View filterEntrance;

  @NonNull
  public final View recentRedDot;

  private ViewDiscoverBottomIconsTableBinding(@NonNull LinearLayout rootView,
      @NonNull View securityEntrance,
      @NonNull View recentEntrance,
      @NonNull View filterEntrance,
      @NonNull View recentRedDot) {
    this.rootView = rootView;
    this.securityEntrance = securityEntrance;
    this.recentEntrance = recentEntrance;
    this.filterEntrance = filterEntrance;
    this.recentRedDot = recentRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverBottomIconsTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverBottomIconsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_bottom_icons_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverBottomIconsTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.security_entrance;
      View securityEntrance = ViewBindings.findChildViewById(rootView, id);
      if (securityEntrance == null) {
        break missingId;
      }

      id = R.id.recent_entrance;
      View recentEntrance = ViewBindings.findChildViewById(rootView, id);
      if (recentEntrance == null) {
        break missingId;
      }

      id = R.id.filter_entrance;
      View filterEntrance = ViewBindings.findChildViewById(rootView, id);
      if (filterEntrance == null) {
        break missingId;
      }

      id = R.id.recent_red_dot;
      View recentRedDot = ViewBindings.findChildViewById(rootView, id);
      if (recentRedDot == null) {
        break missingId;
      }

      return new ViewDiscoverBottomIconsTableBinding((LinearLayout) rootView, securityEntrance, recentEntrance, filterEntrance, recentRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
