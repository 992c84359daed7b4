/*
 * Wraps the ConstraintLayout root of view_unlimited_match_item_btn. inflate handles inflation and
 * optional attachment, and bind turns any root view into this typed binding for getRoot.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class ViewUnlimitedMatchItemBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewUnlimitedMatchItemBtnBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnlimitedMatchItemBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnlimitedMatchItemBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards only on request. When
    // attachToParent is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_unlimited_match_item_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnlimitedMatchItemBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException, so bind must be given this
    // layout's own root.
    return new ViewUnlimitedMatchItemBtnBinding((ConstraintLayout) rootView);
  }
}
