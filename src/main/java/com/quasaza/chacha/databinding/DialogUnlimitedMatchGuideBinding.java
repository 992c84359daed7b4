/*
 * Binds a RelativeLayout-rooted guide dialog made of three images, a LinearLayout, a RecyclerView,
 * an inner RelativeLayout, a ScrollView and nine text views. bind performs sixteen ordered child
 * lookups and breaks to a common error path on the first null, so the exception names just that
 * view. On success it passes the views plus the cast root to the private constructor. Callers then
 * read the final fields, and getRoot returns the root passed in.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

/**
 * The nine TextView fields share one type, so only their names tie each one to its ID in bind.
 * Reordering the lookups or the constructor arguments would attach text to the wrong view without
 * any error.
 */
public final class DialogUnlimitedMatchGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * The signature lists the images, then the LinearLayout, RecyclerView, contentLayout and
   * ScrollView, then the texts in order one to nine. This matches the argument order bind uses.
   */
  private DialogUnlimitedMatchGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo,
      @NonNull ImageView imageViewThree, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine) {
    this.rootView = rootView;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedMatchGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from anywhere inside jumps past the return to the throw, so a failed bind costs only
    // the lookups done up to that point.
    missingId: {
      // This first ID comes from an imported R class constant rather than an integer literal. A
      // child with that ID must still exist under the root, or the bind stops here.
      id = R.id.iv_close;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = 2131363122;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = 2131363134;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = 2131363467;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The RecyclerView is only located here. This binding sets no adapter or layout manager, and
      // without them it shows no items.
      id = 2131364115;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364116;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364302;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365028;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131365029;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131365054;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131365063;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131365073;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131365074;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131365075;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131365076;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131365077;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, and only
      // after all sixteen lookups have passed.
      return new DialogUnlimitedMatchGuideBinding((RelativeLayout) rootView, imageViewOne,
          imageViewTwo, imageViewThree, linearLayout, recyclerView, contentLayout, scrollView,
          textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine);
    }
    // Example: if the lookup for textFive fails, textSix through textNine are never searched and
    // only textFive's ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
