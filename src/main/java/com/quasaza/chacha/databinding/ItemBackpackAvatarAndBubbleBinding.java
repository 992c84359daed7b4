/*
 * Binds a layout whose root is a FrameLayout to thirteen typed public fields. The static bind
 * method is the only entry point and receives an already inflated root. It looks up each child
 * under that root, using numeric ids for the first seven and R.id constants for the rest, then
 * casts the root and passes everything to the private constructor. A missing child makes bind
 * throw, so a returned binding never has a null field.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;
import androidx.viewbinding.ViewBindings;

public final class ItemBackpackAvatarAndBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwo;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so instances come only from bind; several parameters share a type and a swap would
   * still compile, so the argument order in bind must match this list exactly.
   */
  private ItemBackpackAvatarAndBubbleBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo,
      @NonNull TextView textViewOne, @NonNull TextView textViewThree,
      @NonNull TextView textViewTwo, @NonNull View view, @NonNull ImageView ivFrame, @NonNull LinearLayout contentLayout, @NonNull TextView tvValidTime, @NonNull ImageView ivExpired, @NonNull TextView tvTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    this.view = view;
    this.ivFrame = ivFrame;
    this.contentLayout = contentLayout;
    this.tvValidTime = tvValidTime;
    this.ivExpired = ivExpired;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Numeric ids and R.id constants pass through the same id variable, so the error path reports
   * either kind the same way. The root is cast to FrameLayout only after all thirteen lookups, so
   * another root type throws ClassCastException there.
   */
  @NonNull
  public static ItemBackpackAvatarAndBubbleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The other two backpack bindings look up cardView under this same numeric id; each lookup
      // searches only under the root passed in, so layouts do not interfere.
      id = 2131362439;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362884;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = 2131363013;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = 2131364433;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364434;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = 2131364640;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131365139;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // From here the ids come from R.id constants rather than literals; the lookup and the break
      // work the same way.
      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // textViewThree is passed before textViewTwo, matching the constructor's parameter order
      // rather than the number words in the names.
      return new ItemBackpackAvatarAndBubbleBinding((FrameLayout) rootView, cardView, imageViewOne,
          imageViewTwo, textViewOne, textViewThree, textViewTwo, view, ivFrame, contentLayout, tvValidTime, ivExpired, tvTitle, tvUse);
    }
    // Reached only by a break; id holds the failed lookup, which getResourceName turns into the
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
