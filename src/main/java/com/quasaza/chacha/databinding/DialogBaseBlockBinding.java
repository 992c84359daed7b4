/*
 * Binds a dialog layout rooted at a RelativeLayout to two DefaultBtnTextView buttons and one
 * TextView, all required. bind resolves them in a fixed order and returns a binding only if all
 * three are present. Otherwise it throws with the resource name of the first id not found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogBaseBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final DefaultBtnTextView cancelButton;

  private DialogBaseBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView confirmButton, @NonNull TextView messageText,
      @NonNull DefaultBtnTextView cancelButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup overwrites id before it runs, so the break from the labeled block carries the
   * failing id to the error path. If the second view is missing, for example, the first button is
   * found and then thrown away. The third view is never looked up.
   */
  @NonNull
  public static DialogBaseBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131364446;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364463;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364980;
      DefaultBtnTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new DialogBaseBlockBinding((RelativeLayout) rootView, confirmButton, messageText,
          cancelButton);
    }
    // The message concatenates a fixed prefix with the resolved resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
