/*
 * Wraps the LinearLayout root of R.layout.recycle_header_daily_task in a ViewBinding that keeps no
 * child references, and both inflate overloads end in bind.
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

public final class RecycleHeaderDailyTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecycleHeaderDailyTaskBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleHeaderDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleHeaderDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only lends layout params. addView attaches afterwards on request
    // and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.recycle_header_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleHeaderDailyTaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new RecycleHeaderDailyTaskBinding((LinearLayout) rootView);
  }
}
