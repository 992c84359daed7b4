/*
 * Binds a gift-choosing dialog layout with a RelativeLayout root to eleven required children.
 * These include two GiftTabView fields found by different ids, a StoryLikeSlideGroup, buttons,
 * text views and a plain divider View. bind resolves six children by numeric id and then five
 * through the project's R constants, all beneath the given root. It returns a binding only if
 * every one is present, and otherwise throws naming the first missing resource. getRoot returns
 * the root unchanged.
 */
package com.quasaza.chacha.databinding;

import com.quasaza.chacha.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.mvp.sendGift.view.GiftTabView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;

public final class DialogGiftsChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved through R.id.gifts_view, separately from giftTabView, which comes from a numeric id.
   * The two fields can hold different views.
   */
  @NonNull
  public final GiftTabView giftsView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRedeem;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final GiftTabView giftTabView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so it is only checked for presence, not for a specific widget class.
   */
  @NonNull
  public final View divider;

  /**
   * Parameters are ordered with the six numerically found views first and the five R-named ones
   * after. The call in bind must match this order, and same-typed neighbours would compile even if
   * swapped.
   */
  private DialogGiftsChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView button, @NonNull GiftTabView giftTabView,
      @NonNull LinearLayout layout, @NonNull StoryLikeSlideGroup slideGroup,
      @NonNull TextView textView, @NonNull View divider,
      @NonNull GiftTabView giftsView,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView btnBack,
      @NonNull TextView btnRedeem,
      @NonNull TextView tvMoney) {
    this.giftsView = giftsView;
    this.contentLayout = contentLayout;
    this.btnBack = btnBack;
    this.btnRedeem = btnRedeem;
    this.tvMoney = tvMoney;
    this.rootView = rootView;
    this.button = button;
    this.giftTabView = giftTabView;
    this.layout = layout;
    this.slideGroup = slideGroup;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftsChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First group of six lookups by numeric id. A null at any step breaks out with id left at
      // that step's value.
      id = 2131362381;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362753;
      GiftTabView giftTabView = ViewBindings.findChildViewById(rootView, id);
      if (giftTabView == null) {
        break missingId;
      }

      id = 2131363271;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364230;
      StoryLikeSlideGroup slideGroup = ViewBindings.findChildViewById(rootView, id);
      if (slideGroup == null) {
        break missingId;
      }

      id = 2131365003;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365218;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Second group of five lookups by R constants, reached only if all six earlier lookups
      // succeeded.
      id = R.id.gifts_view;
      GiftTabView giftsView = ViewBindings.findChildViewById(rootView, id);
      if (giftsView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      TextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }


      // All eleven views exist. Arguments follow the constructor's parameter order. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      return new DialogGiftsChooseBinding((RelativeLayout) rootView, button, giftTabView, layout,
          slideGroup, textView, divider, giftsView, contentLayout, btnBack, btnRedeem, tvMoney);
    }
    // Example: if every view is found except the money text, id equals R.id.tv_money and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
