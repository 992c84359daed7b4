/*
 * Binds a LinearLayout snackbar body that holds an icon and a message text. bind() looks up the
 * icon, takes the root itself as contentLayout, then looks up the message. If a lookup fails, it
 * throws with the name of the first missing id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class BaseBottomSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  private BaseBottomSnackbarLayoutBinding(@NonNull LinearLayout root,
      @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView messageText) {
    this.root = root;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseBottomSnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // contentLayout is rootView cast rather than looked up, so it has no id and no null check.
      // It is the same object that getRoot() returns.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new BaseBottomSnackbarLayoutBinding((LinearLayout) rootView, iconImage, contentLayout,
          messageText);
    }
    // id can only be icon_image or message_text here, since those are the only lookups that can
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
