/*
 * Binds a layout whose root is a FrameLayout to an EditText, an ImageView and a LinearLayout, and
 * also exposes the root itself as container. The caller inflates the tree, because only bind is
 * offered. bind checks the three children in order and throws naming the first missing id, so a
 * binding is never created with an absent view.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;

public final class LiveLayoutChatMessageInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputField;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final LinearLayout emojiPanel;

  private LiveLayoutChatMessageInputBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inputField, @NonNull FrameLayout container, @NonNull ImageView sendButton,
      @NonNull LinearLayout emojiPanel) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.container = container;
    this.sendButton = sendButton;
    this.emojiPanel = emojiPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutChatMessageInputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.g;
      // This lookup runs before the root cast below. A missing R.id.g is therefore reported as a
      // missing view even when the root has the wrong type.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // With the input field found, a root that is not a FrameLayout throws ClassCastException
      // here, before R.id.n and R.id.J are looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.n;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.J;
      LinearLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      return new LiveLayoutChatMessageInputBinding((FrameLayout) rootView, inputField, container,
          sendButton, emojiPanel);
    }
    // Reached only through a break. id names whichever of R.id.g, R.id.n or R.id.J failed first,
    // and getResourceName turns it into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
