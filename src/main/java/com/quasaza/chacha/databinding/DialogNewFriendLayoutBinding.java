/*
 * Binds a dialog layout rooted at a FrameLayout that shows a Lottie animation, two circular avatar
 * images and three text views. bind finds the six children in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. Otherwise all six go to
 * the private constructor, whose parameter order differs from the lookup order.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogNewFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final CircleImageView secondAvatarImage;

  @NonNull
  public final TextView timeText;

  private DialogNewFriendLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CircleImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView ageText,
      @NonNull CircleImageView secondAvatarImage, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.secondAvatarImage = secondAvatarImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFriendLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The two text views are looked up before the avatars and the animation, so a layout lacking
    // both nameText and animationView reports nameText's id.
    missingId: {
      id = 2131362400;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362413;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = 2131363021;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363100;
      CircleImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImage == null) {
        break missingId;
      }

      id = 2131363513;
      // The declared type of the variable fixes the cast applied to the found view. If the view at
      // this id is not a LottieAnimationView, a ClassCastException is thrown instead of the
      // missing-view error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131364540;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new DialogNewFriendLayoutBinding((FrameLayout) rootView, animationView, avatarImage,
          nameText, ageText, secondAvatarImage, timeText);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a known resource, so
    // the message is built only for ids the resources can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
