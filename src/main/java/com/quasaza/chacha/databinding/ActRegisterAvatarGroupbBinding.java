/*
 * Binds act_register_avatar_groupb to typed view fields. inflate creates the tree from the layout
 * resource and gives its root to bind, which fetches fifteen required descendants by id and passes
 * them, with the RelativeLayout root, to the private constructor. All public fields are final and
 * assigned once, so they keep pointing at the views found at bind time. bind either succeeds
 * completely or throws a NullPointerException naming the first id it could not find. Nothing is
 * cached between calls, so each call to bind searches the tree again.
 */
package com.quasaza.chacha.databinding;

import android.widget.ProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActRegisterAvatarGroupbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView actionButton;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; the view under
   * avatar_image must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView avatarHint;

  @NonNull
  public final ImageView avatarPlaceholder;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final ImageView helpButton;

  /**
   * An android.widget.ProgressBar; bind only finds it and leaves its visibility and progress as
   * the layout sets them.
   */
  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Private, so instances come only through bind, after every child argument has been checked
   * against null.
   */
  private ActRegisterAvatarGroupbBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView actionButton, @NonNull CircleImageView avatarImage,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout innerLayout,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
      @NonNull View separatorView,
      @NonNull TextView avatarHint,
      @NonNull ImageView avatarPlaceholder,
      @NonNull ImageView closeButton,
      @NonNull DefaultBtnTextView confirmButton,
      @NonNull ImageView helpButton,
      @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.containerLayout = containerLayout;
    this.innerLayout = innerLayout;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.separatorView = separatorView;
    this.avatarHint = avatarHint;
    this.avatarPlaceholder = avatarPlaceholder;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.helpButton = helpButton;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without a parent and stays
   * unattached.
   */
  @NonNull
  public static ActRegisterAvatarGroupbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams during inflation. Attachment happens
   * afterwards with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActRegisterAvatarGroupbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_register_avatar_groupb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterAvatarGroupbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup skip the constructor call. Because id is reassigned before
    // each lookup, after a break it holds exactly the id that failed.
    missingId: {
      // Lookups run in field order; when several ids are missing, only the earliest in this
      // sequence appears in the exception.
      id = R.id.avatar_action_button;
      DefaultBtnTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.avatar_hint;
      TextView avatarHint = ViewBindings.findChildViewById(rootView, id);
      if (avatarHint == null) {
        break missingId;
      }

      id = R.id.avatar_placeholder;
      ImageView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the cast requires a RelativeLayout
      // root and throws ClassCastException otherwise.
      return new ActRegisterAvatarGroupbBinding((RelativeLayout) rootView, actionButton,
          avatarImage, firstImage, secondImage, containerLayout, innerLayout, titleTextView,
          subtitleTextView, separatorView,
          avatarHint,
          avatarPlaceholder,
          closeButton,
          confirmButton,
          helpButton,
          uploadProgress);
    }
    // For instance, if every view up to help_button is found but upload_progress is not, id equals
    // R.id.upload_progress and the message ends with id/upload_progress after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
