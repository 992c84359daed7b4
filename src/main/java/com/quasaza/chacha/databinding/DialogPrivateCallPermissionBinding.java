/*
 * Binds a permission dialog with an icon, title, message and two custom button views under a
 * RelativeLayout root. bind looks up five children by id in a fixed order. It also takes the root
 * itself as dialogContainer, so that field needs no lookup and can never be missing. The first
 * child that is not found ends the search with a NullPointerException naming its resource id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogPrivateCallPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, as set in bind.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final DefaultBtnTextView cancelButton;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogPrivateCallPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull RelativeLayout dialogContainer,
      @NonNull DefaultBtnTextView cancelButton, @NonNull TextView messageText,
      @NonNull TextView titleText, @NonNull DefaultBtnTextView confirmButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.dialogContainer = dialogContainer;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateCallPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131363127;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup here: the root doubles as the container, so this step can't break out and id is
      // left at the icon's value until the next lookup sets it.
      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      id = 2131365044;
      // The result is cast to DefaultBtnTextView, so a view of another type under this id throws
      // ClassCastException.
      DefaultBtnTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131365045;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131365046;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365047;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout a second time here; both casts refer to the same
      // object.
      return new DialogPrivateCallPermissionBinding((RelativeLayout) rootView, iconImage,
          dialogContainer, cancelButton, messageText, titleText, confirmButton);
    }
    // id holds the failed lookup, e.g. the titleText id when the icon, cancel button and message
    // were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
