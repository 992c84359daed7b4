/*
 * Binds a layout whose root is a FrameLayout to eight typed public fields through the static bind
 * method, the only way to obtain an instance. bind looks up five children by numeric id and three
 * by R.id constant, casts the root, and passes all of them to the private constructor. A null
 * lookup makes it throw, so a returned binding has no null fields.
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

public final class ItemBackpackUnlimitedMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final TextView tvValidTime;

  /**
   * Private, so only bind creates instances; textViewOne and textViewTwo share a type, so bind
   * must keep this parameter order.
   */
  private ItemBackpackUnlimitedMatchBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull View view, @NonNull LinearLayout contentLayout, @NonNull ImageView ivExpired, @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.view = view;
    this.contentLayout = contentLayout;
    this.ivExpired = ivExpired;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated and be a FrameLayout; the cast comes after the lookups, so a
   * wrong root type passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static ItemBackpackUnlimitedMatchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362439;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363013;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364438;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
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

      // The last three ids are R.id constants; a failure among them is reported through the same
      // id variable.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      return new ItemBackpackUnlimitedMatchBinding((FrameLayout) rootView, cardView, imageView,
          textViewOne, textViewTwo, view, contentLayout, ivExpired, tvValidTime);
    }
    // id holds the failed lookup when a break lands here, and getResourceName turns it into the
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
