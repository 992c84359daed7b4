/*
 * Wraps an inflated layout with a RelativeLayout root and eleven required children, among them a
 * ShapeableImageView, a LottieAnimationView, a DefaultBtnTextView and a plain View. bind walks the
 * ids in a fixed sequence and keeps the current one in id so that a miss can be named. It builds
 * the binding only once all eleven views are non-null. The result exposes each child as a final
 * field and the root through getRoot.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogRewardAdMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast. The lookup
   * accepts whatever view carries its id.
   */
  @NonNull
  public final View view;

  private DialogRewardAdMainBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
      @NonNull ShapeableImageView shapeableImageView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RelativeLayout firstRelativeLayout, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull DefaultBtnTextView button, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull View view) {
    this.root = root;
    this.imageView = imageView;
    this.shapeableImageView = shapeableImageView;
    this.lottieAnimationView = lottieAnimationView;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.button = button;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRewardAdMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run one at a time and stop at the first null, and views later in the sequence are
    // not searched at all. A layout missing several children therefore reports only the earliest:
    // 2131363518 when the Lottie view and everything after it are absent.
    missingId: {
      id = 2131363097;
      ImageView imageView = ViewBindings.findChildViewById(rootView, 2131363097);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363098;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, 2131363098);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = 2131363518;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, 2131363518);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131364076;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, 2131364076);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = 2131364077;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, 2131364077);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = 2131364635;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, 2131364635);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364985;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, 2131364985);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364986;
      // findChildViewById is generic, so the assignment's type picks DefaultBtnTextView. A view
      // with this id but of another class fails here with ClassCastException rather than with the
      // missing-view message.
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, 2131364986);
      if (button == null) {
        break missingId;
      }

      id = 2131364987;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, 2131364987);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364988;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, 2131364988);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131365253;
      View view = ViewBindings.findChildViewById(rootView, 2131365253);
      if (view == null) {
        break missingId;
      }

      // Argument order must match the private constructor. Swapping two same-typed parameters,
      // such as any of the four TextViews, would still compile but bind the wrong views to the
      // fields.
      return new DialogRewardAdMainBinding((RelativeLayout) rootView, imageView, shapeableImageView,
          lottieAnimationView, firstRelativeLayout, secondRelativeLayout, firstTextView,
          secondTextView, button, thirdTextView, fourthTextView, view);
    }
    // Reached only through break. id still holds the value of the lookup that failed, and
    // getResourceName converts it into the readable name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
