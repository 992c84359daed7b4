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
 * View binding of R.layout.frag_textmatch_main: the views its callers read.
 */
public final class FragTextmatchMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View startMatchView;

  @NonNull
  public final View rewardAdEntrance;

  @NonNull
  public final View filterButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View noNetworkView;

  @NonNull
  public final View limitContainer;

  @NonNull
  public final TextView limitCountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View freeTimesView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final View coinIcon;

  @NonNull
  public final View wallContainer;

  private FragTextmatchMainBinding(@NonNull LinearLayout rootView,
      @NonNull View startMatchView,
      @NonNull View rewardAdEntrance,
      @NonNull View filterButton,
      @NonNull View refreshButton,
      @NonNull View noNetworkView,
      @NonNull View limitContainer,
      @NonNull TextView limitCountText,
      @NonNull TextView priceText,
      @NonNull View freeTimesView,
      @NonNull TextView originalPriceText,
      @NonNull View coinIcon,
      @NonNull View wallContainer) {
    this.rootView = rootView;
    this.startMatchView = startMatchView;
    this.rewardAdEntrance = rewardAdEntrance;
    this.filterButton = filterButton;
    this.refreshButton = refreshButton;
    this.noNetworkView = noNetworkView;
    this.limitContainer = limitContainer;
    this.limitCountText = limitCountText;
    this.priceText = priceText;
    this.freeTimesView = freeTimesView;
    this.originalPriceText = originalPriceText;
    this.coinIcon = coinIcon;
    this.wallContainer = wallContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTextmatchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextmatchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_textmatch_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextmatchMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_match_view;
      View startMatchView = ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.reward_ad_entrance;
      View rewardAdEntrance = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdEntrance == null) {
        break missingId;
      }

      id = R.id.filter_button;
      View filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      View refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.no_network_view;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.limit_container;
      View limitContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitContainer == null) {
        break missingId;
      }

      id = R.id.limit_count_text;
      TextView limitCountText = ViewBindings.findChildViewById(rootView, id);
      if (limitCountText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.free_times_view;
      View freeTimesView = ViewBindings.findChildViewById(rootView, id);
      if (freeTimesView == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      View coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.wall_container;
      View wallContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallContainer == null) {
        break missingId;
      }

      return new FragTextmatchMainBinding((LinearLayout) rootView, startMatchView, rewardAdEntrance, filterButton, refreshButton, noNetworkView, limitContainer, limitCountText, priceText, freeTimesView, originalPriceText, coinIcon, wallContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
