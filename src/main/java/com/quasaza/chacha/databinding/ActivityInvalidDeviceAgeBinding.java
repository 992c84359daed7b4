/*
 * Binds the activity_invalid_device_age layout, a LinearLayout root holding a content layout and a
 * message text. inflate produces the views, and bind checks both ids. bind returns a filled holder
 * or throws with the name of the first missing id.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class ActivityInvalidDeviceAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  private ActivityInvalidDeviceAgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvalidDeviceAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvalidDeviceAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws. With attachToParent false, the
    // caller is responsible for adding getRoot() to a container.
    View root = inflater.inflate(R.layout.activity_invalid_device_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvalidDeviceAgeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names content_layout, not
      // message_text.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and kept apart from contentLayout, which was found among
      // the root's children by id and so is not the root itself.
      return new ActivityInvalidDeviceAgeBinding((LinearLayout) rootView, contentLayout,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
