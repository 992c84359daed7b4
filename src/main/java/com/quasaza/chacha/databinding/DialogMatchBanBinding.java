/*
 * Holds typed references to a dialog layout's views. inflate builds the view tree and hands it to
 * bind, which looks up one image and three text views under the root and throws a
 * NullPointerException naming the first one that is absent. The root must be a FrameLayout,
 * because bind casts it without checking.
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

public final class DialogMatchBanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogMatchBanBinding(@NonNull FrameLayout rootView, @NonNull ImageView banImage,
      @NonNull TextView actionText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.banImage = banImage;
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
  public static DialogMatchBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout parameters while
    // the view stays detached until the next step. When attachToParent is true, parent must not be
    // null, because addView is then called on it directly.
    View root = inflater.inflate(2131558745, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchBanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path with
    // id still holding the failed lookup. Lookups therefore run in this order and only the first
    // missing view is reported: if the image is found but the action text is not, the message
    // names the action text's id.
    missingId: {
      id = 2131362886;
      ImageView banImage = ViewBindings.findChildViewById(rootView, id);
      if (banImage == null) {
        break missingId;
      }

      id = 2131364430;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364439;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364453;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogMatchBanBinding((FrameLayout) rootView, banImage, actionText, subtitleText,
          titleText);
    }
    // This line is reached only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
