/*
 * Binds a RelativeLayout-rooted dialog with three circular avatar images, a Lottie animation view,
 * an inner layout, an image, a button and two text views. bind resolves the nine children in a
 * fixed sequence and stops at the first missing one, reporting its resource name in a
 * NullPointerException. Otherwise it casts the root and passes all ten views positionally to the
 * private constructor. Callers use the final fields and getRoot.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * avatarOne, avatarTwo and avatarThree are all CircleImageView, and textView and textViewTwo are
 * both TextView. Only the ID each is bound from tells them apart.
 */
public final class DialogUnlimitedRvcAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarOne;

  @NonNull
  public final CircleImageView avatarThree;

  @NonNull
  public final CircleImageView avatarTwo;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewTwo;

  /**
   * The constructor takes textView right after the root, ahead of the avatars, mirroring the
   * lookup order in bind rather than the field order.
   */
  private DialogUnlimitedRvcAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
      @NonNull CircleImageView avatarOne, @NonNull CircleImageView avatarTwo,
      @NonNull CircleImageView avatarThree, @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView imageView,
      @NonNull DefaultBtnTextView button, @NonNull TextView textViewTwo) {
    this.rootView = rootView;
    this.textView = textView;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.button = button;
    this.textViewTwo = textViewTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedRvcAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On a break, control falls to the code after this block, with id naming the view that was not
    // found.
    missingId: {
      id = 2131362384;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362871;
      CircleImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = 2131362872;
      CircleImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = 2131362873;
      CircleImageView avatarThree = ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      // The LottieAnimationView is resolved like any other view, and this binding does not load or
      // play an animation.
      id = 2131363518;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131364077;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This ID, and the one used for textViewTwo below, are the same ones
      // DialogUnlimitedRvcAdCompleteBinding uses for its imageView and textView.
      id = 2131364488;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364986;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364989;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      // Ten views go in: the cast root followed by the nine children in lookup order. A root of
      // another type throws ClassCastException here.
      return new DialogUnlimitedRvcAdBinding((RelativeLayout) rootView, textView, avatarOne,
          avatarTwo, avatarThree, animationView, contentLayout, imageView, button, textViewTwo);
    }
    // Example: if avatarTwo is absent, avatarThree and the later views are not looked up, and
    // avatarTwo's resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
