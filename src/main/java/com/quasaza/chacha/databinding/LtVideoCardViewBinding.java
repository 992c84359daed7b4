/*
 * ViewBinding for lt_video_card_view whose only held view is the FrameLayout root. inflate
 * produces the view from the layout resource, optionally adds it to a parent, and delegates the
 * wrapping to bind.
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

public final class LtVideoCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LtVideoCardViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtVideoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtVideoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lt_video_card_view, parent, false);
    // The view is added only after inflation; addView keeps the layout params the inflater
    // generated from parent, and a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtVideoCardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LtVideoCardViewBinding((FrameLayout) rootView);
  }
}
