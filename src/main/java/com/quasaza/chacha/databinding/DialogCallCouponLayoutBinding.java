/*
 * Binds a coupon dialog layout whose FrameLayout root contains a CardView, an ImageView and four
 * TextViews. bind resolves the six children in a fixed order (card, title, icon, value, expiry,
 * action) and throws a NullPointerException naming the first id that has no view. When all six are
 * present it casts the root to FrameLayout and builds the binding, whose public fields give direct
 * access to each view.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCallCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView couponCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView actionText;

  private DialogCallCouponLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView couponCard, @NonNull TextView titleText, @NonNull ImageView couponIcon,
      @NonNull TextView valueText, @NonNull TextView expiryText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.couponCard = couponCard;
    this.titleText = titleText;
    this.couponIcon = couponIcon;
    this.valueText = valueText;
    this.expiryText = expiryText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallCouponLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the checks stop at the first failure, a layout missing both the icon and the action
    // reports only the icon's id, 2131363024; the action lookup never runs.
    missingId: {
      id = 2131362365;
      CardView couponCard = ViewBindings.findChildViewById(rootView, id);
      if (couponCard == null) {
        break missingId;
      }

      id = 2131362424;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363024;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = 2131364540;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364577;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = 2131364761;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a FrameLayout fails with
      // a ClassCastException rather than the missing-view message.
      return new DialogCallCouponLayoutBinding((FrameLayout) rootView, couponCard, titleText,
          couponIcon, valueText, expiryText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
