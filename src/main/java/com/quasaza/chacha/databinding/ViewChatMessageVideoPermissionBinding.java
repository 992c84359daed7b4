/*
 * Binds a LinearLayout root to six required children, two ImageViews and four TextViews, and
 * exposes them as public final fields. bind looks them up in a fixed order and throws a
 * NullPointerException naming the first one absent. The root is cast only after all six are found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChatMessageVideoPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  private ViewChatMessageVideoPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull ImageView closeIcon, @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup runs from rootView, so the children may sit at any depth beneath it; the order
   * matters only for which missing child the message names.
   */
  @NonNull
  public static ViewChatMessageVideoPermissionBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // Setting id before the lookup keeps it equal to the child being sought, and the failure
      // path reads it after the break.
      id = 2131362383;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362386;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362388;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362409;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362411;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131365011;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child lookup
      // has already succeeded.
      return new ViewChatMessageVideoPermissionBinding((LinearLayout) rootView, icon, titleText,
          messageText, closeIcon, confirmText, cancelText);
    }
    // Example: with icon, titleText and messageText found but closeIcon absent, the message names
    // the closeIcon id; confirmText and cancelText are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
