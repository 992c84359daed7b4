/*
 * ViewBinding over the daily_task_grab_top_bar layout, exposing its FrameLayout root alone.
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

public final class DailyTaskGrabTopBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DailyTaskGrabTopBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTaskGrabTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTaskGrabTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root. Passing parent
    // still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.daily_task_grab_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTaskGrabTopBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // bind performs no id lookups, so it succeeds for any FrameLayout.
    return new DailyTaskGrabTopBarBinding((FrameLayout) rootView);
  }
}
