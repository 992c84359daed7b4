/*
 * Binds a layout whose root is a ConstraintLayout to five required children: a close icon, a
 * circular avatar, a background image and two text views. It also exposes the root a second time
 * as container. This class has only bind, so the caller inflates the tree. bind checks each child
 * in a fixed order and either returns a fully filled binding or throws naming the first id it
 * could not find.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveLayerRoomEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private LiveLayerRoomEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView closeIcon,
      @NonNull CircleImageView avatarImage, @NonNull ImageView backgroundImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.closeIcon = closeIcon;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayerRoomEndBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a single child id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each lookup sets id first, so that on a break the error below reports the lookup that
      // failed. For example, if R.id.s and R.id.E are found but R.id.F is not, the message names
      // R.id.F.
      id = R.id.s;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.E;
      // The generic lookup takes its type from this variable, so a view with the id but a
      // different class throws ClassCastException here.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.F;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.D0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.K0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LiveLayerRoomEndBinding((ConstraintLayout) rootView, container, closeIcon,
          avatarImage, backgroundImage, titleText, subtitleText);
    }
    // Reached only by a break out of the labeled block. getResourceName maps the failing id to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
