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
 * View binding of R.layout.view_discover_point_loading: the views its callers read.
 */
public final class ViewDiscoverPointLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View secondPoint;

  @NonNull
  public final View thirdPoint;

  @NonNull
  public final View firstPoint;

  private ViewDiscoverPointLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull View secondPoint,
      @NonNull View thirdPoint,
      @NonNull View firstPoint) {
    this.rootView = rootView;
    this.secondPoint = secondPoint;
    this.thirdPoint = thirdPoint;
    this.firstPoint = firstPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverPointLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverPointLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_point_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverPointLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.second_point;
      View secondPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondPoint == null) {
        break missingId;
      }

      id = R.id.third_point;
      View thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.first_point;
      View firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      return new ViewDiscoverPointLoadingBinding((LinearLayout) rootView, secondPoint, thirdPoint, firstPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
