/*
 * Wraps the LinearLayout root of R.layout.activity_agency_video_answer in a ViewBinding with no
 * child fields, and both inflate overloads end in bind.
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

public final class ActivityAgencyVideoAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAgencyVideoAnswerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgencyVideoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgencyVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps one path for both cases. parent may
    // be null only when attachToParent is false; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_agency_video_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgencyVideoAnswerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException for any view that is not a LinearLayout.
    return new ActivityAgencyVideoAnswerBinding((LinearLayout) rootView);
  }
}
