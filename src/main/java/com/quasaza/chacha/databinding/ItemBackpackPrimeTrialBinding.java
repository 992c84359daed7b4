/*
 * Binds a layout whose root is a FrameLayout to fourteen typed public fields. bind is the only way
 * to build one. It looks up each child under an already inflated root, seven by numeric id and
 * seven by R.id constant, then casts the root and calls the private constructor. If any lookup
 * returns null it throws, so a returned binding has every field set.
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

public final class ItemBackpackPrimeTrialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwo;

  /**
   * Typed as plain View, as is invalidMask below, so both offer only View methods without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View invalidMask;

  @NonNull
  public final TextView invalidTip;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final TextView tvTrialDays;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvValidTime;

  /**
   * Private, so only bind creates instances; the four textView parameters and the other TextViews
   * share a type, so bind must pass them in this exact order, since a swap would still compile.
   */
  private ItemBackpackPrimeTrialBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView textViewFour, @NonNull TextView textViewOne,
      @NonNull TextView textViewThree, @NonNull TextView textViewTwo, @NonNull View view, @NonNull LinearLayout contentLayout, @NonNull View invalidMask, @NonNull TextView invalidTip, @NonNull ImageView ivStamp, @NonNull TextView tvTrialDays, @NonNull TextView tvUse, @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    this.view = view;
    this.contentLayout = contentLayout;
    this.invalidMask = invalidMask;
    this.invalidTip = invalidTip;
    this.ivStamp = ivStamp;
    this.tvTrialDays = tvTrialDays;
    this.tvUse = tvUse;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout, which is checked only by the cast after every lookup has
   * passed; a wrong root type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemBackpackPrimeTrialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // cardView and imageView use the same numeric ids as in ItemBackpackUnlimitedMatchBinding;
      // lookups are resolved per root, so sharing ids across layouts causes no clash.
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

      id = 2131364435;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = 2131364436;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364437;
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

      // From here the ids are R.id constants; a failure reports them through the same id variable
      // as the literals above.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.invalid_mask;
      View invalidMask = ViewBindings.findChildViewById(rootView, id);
      if (invalidMask == null) {
        break missingId;
      }

      id = R.id.invalid_tip;
      TextView invalidTip = ViewBindings.findChildViewById(rootView, id);
      if (invalidTip == null) {
        break missingId;
      }

      id = R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = R.id.tv_trial_days;
      TextView tvTrialDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialDays == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which here matches the lookup order, with
      // textViewFour ahead of textViewOne.
      return new ItemBackpackPrimeTrialBinding((FrameLayout) rootView, cardView, imageView,
          textViewFour, textViewOne, textViewThree, textViewTwo, view, contentLayout, invalidMask, invalidTip, ivStamp, tvTrialDays, tvUse, tvValidTime);
    }
    // Only a break reaches this line, with id set to the first lookup that failed; getResourceName
    // converts it to the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
