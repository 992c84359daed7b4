/*
 * Binds a product item with a LinearLayout root to eleven children: a buy button, a content
 * layout, title, price, original price, discount and description texts, and a count-down layout
 * with leading, middle and trailing texts. The single entry point is bind, which resolves every
 * child by id before construction. A binding instance therefore exists only when all eleven were
 * found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class ItemLimitProductABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DefaultBtnTextView, so the view with id buy_button must be that class or a subclass.
   * The generic lookup takes its type from the assignment in bind, and a mismatch fails there with
   * ClassCastException.
   */
  @NonNull
  public final DefaultBtnTextView buyButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final TextView countDownLeadingText;

  @NonNull
  public final TextView countDownMiddleText;

  @NonNull
  public final TextView countDownTrailingText;

  @NonNull
  public final TextView descriptionText;

  private ItemLimitProductABinding(@NonNull LinearLayout rootView,
      @NonNull DefaultBtnTextView buyButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView discountText,
      @NonNull LinearLayout countDownLayout, @NonNull TextView countDownLeadingText,
      @NonNull TextView countDownMiddleText, @NonNull TextView countDownTrailingText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.countDownLayout = countDownLayout;
    this.countDownLeadingText = countDownLeadingText;
    this.countDownMiddleText = countDownMiddleText;
    this.countDownTrailingText = countDownTrailingText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the eleven ids in the order the fields are declared, with one null test each. The first
   * missing id stops the search, so a layout lacking both title_text and description_text reports
   * title_text.
   */
  @NonNull
  public static ItemLimitProductABinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.buy_button;
      DefaultBtnTextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // priceText is filled from voip_product_price, and the original price and discount fields
      // come from voip_product_price_old and voip_product_off. Search the layout by those ids, not
      // by the field names.
      id = R.id.voip_product_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.voip_product_price_old;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.voip_product_off;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.count_down_leading_text;
      TextView countDownLeadingText = ViewBindings.findChildViewById(rootView, id);
      if (countDownLeadingText == null) {
        break missingId;
      }

      id = R.id.count_down_middle_text;
      TextView countDownMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (countDownMiddleText == null) {
        break missingId;
      }

      id = R.id.count_down_trailing_text;
      TextView countDownTrailingText = ViewBindings.findChildViewById(rootView, id);
      if (countDownTrailingText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reaching this return means all eleven lookups succeeded. The cast is the last check and
      // throws ClassCastException when rootView is not a LinearLayout.
      return new ItemLimitProductABinding((LinearLayout) rootView, buyButton, contentLayout,
          titleText, priceText, originalPriceText, discountText, countDownLayout,
          countDownLeadingText, countDownMiddleText, countDownTrailingText, descriptionText);
    }
    // Reached only through break, when id still holds the id whose lookup returned null.
    // getResourceName turns that integer into the readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
