package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

/**
 * Binds R.layout.view_no_more_data_recommand_girls, the refresh countdown shown under the recommended list. Every field is
 * required.
 */
public final class ViewNoMoreDataRecommandGirlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View llRefresh;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View linearContainer;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View imageView2;

  @NonNull
  public final TextView tvRefreshOriginal;

  @NonNull
  public final View imageView;

  private ViewNoMoreDataRecommandGirlsBinding(@NonNull LinearLayout rootView, @NonNull View llRefresh, @NonNull TextView textView4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View linearContainer, @NonNull TextView textView6, @NonNull View imageView2, @NonNull TextView tvRefreshOriginal, @NonNull View imageView) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.textView4 = textView4;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linearContainer = linearContainer;
    this.textView6 = textView6;
    this.imageView2 = imageView2;
    this.tvRefreshOriginal = tvRefreshOriginal;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoMoreDataRecommandGirlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoMoreDataRecommandGirlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_more_data_recommand_girls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoMoreDataRecommandGirlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_refresh;
      View llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.linear_container;
      View linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      View imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.tv_refresh_original;
      TextView tvRefreshOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshOriginal == null) {
        break missingId;
      }

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewNoMoreDataRecommandGirlsBinding((LinearLayout) rootView, llRefresh, textView4, textView, textView2, textView3, linearContainer, textView6, imageView2, tvRefreshOriginal, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
