package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for an item rooted at a FrameLayout with an ImageView, a LinearLayout and three text
 * views, all required.
 */
public final class ItemCallCouponTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  private ItemCallCouponTicketLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull TextView textViewFour, @NonNull TextView textViewOne, @NonNull TextView textViewTwo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id in lookup order. A root that is not a
   * FrameLayout throws ClassCastException, but only after every lookup succeeds.
   */
  @NonNull
  public static ItemCallCouponTicketLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The backpack item bindings use this same id for their image. Lookups search only below
      // rootView, so reusing it across layouts does not clash.
      id = 2131363013;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363456;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364577;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = 2131364641;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364761;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      return new ItemCallCouponTicketLayoutBinding((FrameLayout) rootView, imageView, linearLayout,
          textViewFour, textViewOne, textViewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
