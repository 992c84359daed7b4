/*
 * Binds a product card item whose LinearLayout root contains a CardView, a product image, left and
 * right layouts and nine text views: title, subtitle, count, time, duration, tag, note, rate and
 * footer. bind resolves all thirteen children by id before calling the private constructor. Every
 * public field of a returned binding therefore refers to a found view.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class ItemLimitProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the view with id card_container must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView footerText;

  private ItemLimitProductBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardContainer, @NonNull ImageView productImage,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull TextView timeText, @NonNull TextView durationText, @NonNull TextView tagText,
      @NonNull TextView noteText, @NonNull TextView rateText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.productImage = productImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.tagText = tagText;
    this.noteText = noteText;
    this.rateText = rateText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects an already inflated view, as this class offers no inflate method. Lookups follow the
   * field order, card first and footer last, so a root with no children at all is reported as
   * missing card_container.
   */
  @NonNull
  public static ItemLimitProductBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // titleText is filled from product_title_text, and countText and durationText come from
      // product_count_text and product_duration_text. The other text fields match their ids, such
      // as subtitle_text or footer_text.
      id = R.id.product_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.product_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.product_duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Every lookup above succeeded. The cast requires the root to be a LinearLayout and
      // otherwise throws ClassCastException, after all thirteen searches have already run.
      return new ItemLimitProductBinding((LinearLayout) rootView, cardContainer, productImage,
          leftLayout, rightLayout, titleText, subtitleText, countText, timeText, durationText,
          tagText, noteText, rateText, footerText);
    }
    // id still holds the failed lookup's integer, which getResourceName maps back to its name, so
    // the message shows which view the layout lacks instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
