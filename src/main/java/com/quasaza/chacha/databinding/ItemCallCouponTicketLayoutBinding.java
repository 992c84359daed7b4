/*
 * Binds a layout whose root is a FrameLayout to five typed fields: an ImageView, a LinearLayout
 * and three TextViews. bind takes an already inflated root, resolves each child by numeric id in
 * the order below, casts the root and calls the private constructor. The first null lookup makes
 * it throw, so a returned binding has every field set.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCallCouponTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Private, so only bind creates instances; the three TextView parameters share a type, so their
   * order here must match the call in bind.
   */
  private ItemCallCouponTicketLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivStamp, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvDiscount, @NonNull TextView tvValidTime, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.ivStamp = ivStamp;
    this.contentLayout = contentLayout;
    this.tvDiscount = tvDiscount;
    this.tvValidTime = tvValidTime;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallCouponTicketLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // This numeric id is also the one imageView or imageViewTwo uses in the backpack bindings;
      // lookups are scoped to the root passed in, so reuse across layouts does not collide.
      id = 2131363013;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = 2131363456;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364577;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = 2131364641;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = 2131364761;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups pass, so another root type
      // throws ClassCastException here.
      return new ItemCallCouponTicketLayoutBinding((FrameLayout) rootView, ivStamp, contentLayout,
          tvDiscount, tvValidTime, tvCountdown);
    }
    // id still holds the lookup that failed, and getResourceName gives the name printed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
