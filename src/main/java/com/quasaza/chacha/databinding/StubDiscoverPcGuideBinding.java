/*
 * Binds a RelativeLayout root to fourteen required children (three ImageViews, ten TextViews and
 * one LottieAnimationView) and hands them out as public final fields. Callers get an instance only
 * through bind, which looks up each child in a fixed order and fails on the first one that is
 * absent. The private constructor only stores the references, and getRoot returns the same root
 * that was passed to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

import com.airbnb.lottie.LottieAnimationView;

public final class StubDiscoverPcGuideBinding implements ViewBinding {
  /**
   * This is the root passed to bind, kept as the RelativeLayout it was cast to; getRoot returns
   * this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView callFeeText;

  @NonNull
  public final TextView discountFeeText;

  @NonNull
  public final TextView countdownText;

  /**
   * The constructor is private, so instances only come from bind, which has already checked every
   * reference for null; the constructor does no checks of its own.
   */
  private StubDiscoverPcGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView overlayImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView stepOneText, @NonNull TextView stepTwoText,
      @NonNull LottieAnimationView animationView, @NonNull TextView acceptButton, @NonNull TextView refuseButton, @NonNull ImageView avatarImage, @NonNull TextView tipText, @NonNull TextView callFeeText, @NonNull TextView discountFeeText, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.overlayImage = overlayImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.stepOneText = stepOneText;
    this.stepTwoText = stepTwoText;
    this.animationView = animationView;
    this.acceptButton = acceptButton;
    this.refuseButton = refuseButton;
    this.avatarImage = avatarImage;
    this.tipText = tipText;
    this.callFeeText = callFeeText;
    this.discountFeeText = discountFeeText;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which searches the children of
   * rootView and their subtrees but not rootView itself. A root that is not a ViewGroup therefore
   * finds nothing and fails at the first lookup.
   */
  @NonNull
  public static StubDiscoverPcGuideBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null the labelled break
      // leaves id holding exactly that child's id for the message below.
      id = 2131363113;
      // The returned view is cast to the declared type at this assignment; a view with this id but
      // another class throws ClassCastException rather than taking the missing-view path.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363114;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = 2131364573;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364574;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365017;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = 2131365018;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = 2131365154;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // From here on the ids come from R.id constants instead of literal numbers; the lookup and
      // the failure path stay the same.
      id = R.id.acceptButton;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.refuseButton;
      TextView refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.callFeeText;
      TextView callFeeText = ViewBindings.findChildViewById(rootView, id);
      if (callFeeText == null) {
        break missingId;
      }

      id = R.id.discountFeeText;
      TextView discountFeeText = ViewBindings.findChildViewById(rootView, id);
      if (discountFeeText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }


      // The root cast happens only after all fourteen children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view exception.
      return new StubDiscoverPcGuideBinding((RelativeLayout) rootView, iconImage, overlayImage,
          titleText, subtitleText, stepOneText, stepTwoText, animationView, acceptButton, refuseButton, avatarImage, tipText, callFeeText, discountFeeText, countdownText);
    }
    // This is reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, and throws Resources.NotFoundException instead if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iconImage and overlayImage are found but titleText is not, id still holds the
    // titleText id and the message names that entry; the later children are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
