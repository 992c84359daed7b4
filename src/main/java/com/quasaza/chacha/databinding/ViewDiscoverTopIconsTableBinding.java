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
 * View binding of R.layout.view_discover_top_icons_table: the views its callers read.
 */
public final class ViewDiscoverTopIconsTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View storeDiscountIcon;

  @NonNull
  public final View storeIcon;

  @NonNull
  public final View freeCoinsEntrance;

  @NonNull
  public final View unlimitedAdEntrance;

  @NonNull
  public final View matchEnterEntrance;

  @NonNull
  public final View storeEntrance;

  @NonNull
  public final View storeTipLayout;

  @NonNull
  public final View unbanEntrance;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final View storeRedDot;

  @NonNull
  public final View vcpRedDot;

  @NonNull
  public final View entranceBackground;

  @NonNull
  public final View matchBanIcon;

  private ViewDiscoverTopIconsTableBinding(@NonNull LinearLayout rootView,
      @NonNull View storeDiscountIcon,
      @NonNull View storeIcon,
      @NonNull View freeCoinsEntrance,
      @NonNull View unlimitedAdEntrance,
      @NonNull View matchEnterEntrance,
      @NonNull View storeEntrance,
      @NonNull View storeTipLayout,
      @NonNull View unbanEntrance,
      @NonNull TextView coinsText,
      @NonNull View storeRedDot,
      @NonNull View vcpRedDot,
      @NonNull View entranceBackground,
      @NonNull View matchBanIcon) {
    this.rootView = rootView;
    this.storeDiscountIcon = storeDiscountIcon;
    this.storeIcon = storeIcon;
    this.freeCoinsEntrance = freeCoinsEntrance;
    this.unlimitedAdEntrance = unlimitedAdEntrance;
    this.matchEnterEntrance = matchEnterEntrance;
    this.storeEntrance = storeEntrance;
    this.storeTipLayout = storeTipLayout;
    this.unbanEntrance = unbanEntrance;
    this.coinsText = coinsText;
    this.storeRedDot = storeRedDot;
    this.vcpRedDot = vcpRedDot;
    this.entranceBackground = entranceBackground;
    this.matchBanIcon = matchBanIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverTopIconsTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverTopIconsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_top_icons_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverTopIconsTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_discount_icon;
      View storeDiscountIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeDiscountIcon == null) {
        break missingId;
      }

      id = R.id.store_icon;
      View storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.free_coins_entrance;
      View freeCoinsEntrance = ViewBindings.findChildViewById(rootView, id);
      if (freeCoinsEntrance == null) {
        break missingId;
      }

      id = R.id.unlimited_ad_entrance;
      View unlimitedAdEntrance = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedAdEntrance == null) {
        break missingId;
      }

      id = R.id.match_enter_entrance;
      View matchEnterEntrance = ViewBindings.findChildViewById(rootView, id);
      if (matchEnterEntrance == null) {
        break missingId;
      }

      id = R.id.store_entrance;
      View storeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (storeEntrance == null) {
        break missingId;
      }

      id = R.id.store_tip_layout;
      View storeTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeTipLayout == null) {
        break missingId;
      }

      id = R.id.unban_entrance;
      View unbanEntrance = ViewBindings.findChildViewById(rootView, id);
      if (unbanEntrance == null) {
        break missingId;
      }

      id = R.id.coins_text;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.store_red_dot;
      View storeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (storeRedDot == null) {
        break missingId;
      }

      id = R.id.vcp_red_dot;
      View vcpRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vcpRedDot == null) {
        break missingId;
      }

      id = R.id.entrance_background;
      View entranceBackground = ViewBindings.findChildViewById(rootView, id);
      if (entranceBackground == null) {
        break missingId;
      }

      id = R.id.match_ban_icon;
      View matchBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchBanIcon == null) {
        break missingId;
      }

      return new ViewDiscoverTopIconsTableBinding((LinearLayout) rootView, storeDiscountIcon, storeIcon, freeCoinsEntrance, unlimitedAdEntrance, matchEnterEntrance, storeEntrance, storeTipLayout, unbanEntrance, coinsText, storeRedDot, vcpRedDot, entranceBackground, matchBanIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
