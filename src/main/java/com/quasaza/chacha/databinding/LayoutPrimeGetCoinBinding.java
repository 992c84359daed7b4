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
 * View binding of R.layout.layout_prime_get_coin: the views its callers read.
 */
public final class LayoutPrimeGetCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View coinView;

  private LayoutPrimeGetCoinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView descText,
      @NonNull View closeButton,
      @NonNull View coinView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descText = descText;
    this.closeButton = closeButton;
    this.coinView = coinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrimeGetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrimeGetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prime_get_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrimeGetCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coin_view;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      return new LayoutPrimeGetCoinBinding((LinearLayout) rootView, titleText, descText, closeButton, coinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
