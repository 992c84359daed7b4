package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.frag_text_match_loading: the views its callers read.
 */
public final class FragTextMatchLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tipsContainer;

  @NonNull
  public final View tipsLayout;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final View defaultLoadingView;

  private FragTextMatchLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tipsContainer,
      @NonNull View tipsLayout,
      @NonNull LottieAnimationView lottieLoading,
      @NonNull View defaultLoadingView) {
    this.rootView = rootView;
    this.tipsContainer = tipsContainer;
    this.tipsLayout = tipsLayout;
    this.lottieLoading = lottieLoading;
    this.defaultLoadingView = defaultLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTextMatchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextMatchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_text_match_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextMatchLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tips_container;
      FrameLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      View tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.default_loading_view;
      View defaultLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (defaultLoadingView == null) {
        break missingId;
      }

      return new FragTextMatchLoadingBinding((LinearLayout) rootView, tipsContainer, tipsLayout, lottieLoading, defaultLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
