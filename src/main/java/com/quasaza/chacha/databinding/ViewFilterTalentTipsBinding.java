/*
 * Wraps the LinearLayout root of view_filter_talent_tips. inflate creates the hierarchy and
 * optionally adds it to a parent, and bind casts and stores the root for getRoot.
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

public final class ViewFilterTalentTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFilterTalentTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterTalentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached view; because no parent is given, no layout params are derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterTalentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_talent_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterTalentTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LinearLayout fails this cast with ClassCastException, so bind only fits
    // this layout's root.
    return new ViewFilterTalentTipsBinding((LinearLayout) rootView);
  }
}
