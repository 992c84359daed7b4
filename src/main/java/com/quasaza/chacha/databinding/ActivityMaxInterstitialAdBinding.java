package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

/**
 * Binds activity_max_interstitial_ad: the countdown shown before an interstitial ad.
 */
public final class ActivityMaxInterstitialAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownText;

  private ActivityMaxInterstitialAdBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout countdownLayout, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_max_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxInterstitialAdBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.countdown_layout;
      LinearLayout countdownLayout = rootView.findViewById(id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      return new ActivityMaxInterstitialAdBinding((FrameLayout) rootView, countdownLayout,
          countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
