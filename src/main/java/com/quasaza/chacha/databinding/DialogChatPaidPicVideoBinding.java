/*
 * Wraps a RelativeLayout-rooted dialog holding an image, an overlay image, an info layout, a
 * progress bar, a content layout, an icon, two texts, a cancel text and a reveal container, giving
 * callers typed access to each. inflate builds the view tree from a fixed layout resource and
 * hands the result to bind. bind can also be called directly on a root inflated elsewhere. bind
 * resolves every child by id in a set order and either returns a complete binding or throws an
 * exception naming the first child it could not find.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

import com.quasaza.chacha.app.view.SquareImageView;
import com.quasaza.chacha.app.widget.progressbar.CircleProgressBar;

/**
 * None of the ten child fields is optional, so a layout variant lacking any one of them cannot be
 * bound at all.
 */
public final class DialogChatPaidPicVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView topText;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RelativeLayout rlReveal;

  /**
   * The order of the assignments does not matter. What matters is that the argument order in bind
   * matches this parameter list, because topText and bottomText share a type and would swap
   * silently.
   */
  private DialogChatPaidPicVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull AppCompatImageView overlayImage,
      @NonNull RelativeLayout contentLayout, @NonNull CircleProgressBar progressBar,
      @NonNull SquareImageView imageView, @NonNull ImageView iconImage,
      @NonNull AppCompatTextView topText, @NonNull AppCompatTextView bottomText, @NonNull TextView tvCancel, @NonNull RelativeLayout rlReveal) {
    this.rlReveal = rlReveal;
    this.tvCancel = tvCancel;
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.overlayImage = overlayImage;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.iconImage = iconImage;
    this.topText = topText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so the new root takes layout params from parent
   * without being added to it. When attachToParent is true, the root is added by hand, which needs
   * a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static DialogChatPaidPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558724, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a child is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Each lookup overwrites id before it runs, so on a miss the labelled block is left with id
   * pointing at the child that failed.
   */
  @NonNull
  public static DialogChatPaidPicVideoBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131362943;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363061;
      AppCompatImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = 2131363268;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363917;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364075;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364463;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364543;
      AppCompatTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = 2131364984;
      AppCompatTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }
      // tvCancel and rlReveal are checked last, so either one is reported only when all eight
      // earlier children were found.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.rl_reveal;
      RelativeLayout rlReveal = ViewBindings.findChildViewById(rootView, id);
      if (rlReveal == null) {
        break missingId;
      }



      return new DialogChatPaidPicVideoBinding((RelativeLayout) rootView, infoLayout, overlayImage,
          contentLayout, progressBar, imageView, iconImage, topText, bottomText, tvCancel, rlReveal);
    }
    // For example, if only rlReveal is absent, every earlier check passes, id is left at
    // R.id.rl_reveal, and that resource's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
