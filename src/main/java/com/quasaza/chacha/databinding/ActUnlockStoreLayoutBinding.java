/*
 * Gives typed access to a FrameLayout-rooted unlock card holding an icon and four text views.
 * inflate produces the view tree and hands it to bind. bind resolves each child by ID and builds
 * the binding only when all five are present; a missing one ends in a NullPointerException that
 * names that ID.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActUnlockStoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from the lookup order in bind. Fields are matched by parameter name,
   * so reordering the call in bind must keep the names aligned.
   */
  private ActUnlockStoreLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView actionText,
      @NonNull ImageView iconImage, @NonNull TextView priceText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUnlockStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUnlockStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following lines rather than to the inflater, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(2131558454, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUnlockStoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still set to the missing view's
    // ID. For example, a missing subtitle text leaves id at 2131364645.
    missingId: {
      id = 2131362842;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364457;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364644;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364645;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364674;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type throws ClassCastException
      // here, and only after all five lookups have passed.
      return new ActUnlockStoreLayoutBinding((FrameLayout) rootView, actionText, iconImage,
          priceText, subtitleText, titleText);
    }
    // Control arrives here only by break, so id is always the ID of the first view, in lookup
    // order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
