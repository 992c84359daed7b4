/*
 * ViewBinding around the FrameLayout root of room_slide_guide_layout; the binding keeps no other
 * views. Instances come only from bind, which inflate calls after optionally attaching the new
 * view to parent.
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

public final class RoomSlideGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RoomSlideGuideLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSlideGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSlideGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root itself rather than
    // parent; whether to attach is then decided by attachToParent.
    View root = inflater.inflate(R.layout.room_slide_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSlideGuideLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RoomSlideGuideLayoutBinding((FrameLayout) rootView);
  }
}
