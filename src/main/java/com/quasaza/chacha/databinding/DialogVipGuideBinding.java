/*
 * Binds a FrameLayout root and five required children: two ImageViews and three TextViews. bind
 * looks them up in field order, so the first absent one is the id named in the
 * NullPointerException. The root cast happens only after all five are found, and getRoot returns
 * the same root that was given to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class DialogVipGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogVipGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView badgeImage, @NonNull TextView actionText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.badgeImage = badgeImage;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the imported R class while the other four are literals; all five go
      // through the same null check and error path.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363031;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131364506;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Example: closeIcon, badgeImage and actionText are found but this lookup returns null. id
      // then holds the subtitle's id, the title is never searched, and the exception names the
      // subtitle resource.
      id = 2131364979;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365057;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogVipGuideBinding((FrameLayout) rootView, closeIcon, badgeImage, actionText,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
