/*
 * Binds a RelativeLayout-rooted dialog view that holds an image, a layout container, a
 * DefaultBtnTextView button, and message and title text views. bind looks up each child by ID and
 * stops at the first one that is absent. Otherwise it casts the root to RelativeLayout and hands
 * everything to the private constructor, and getRoot returns that root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogTextmatchServerBusyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in the order bind collects them, not the order the fields are declared.
   */
  private DialogTextmatchServerBusyNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout layout,
      @NonNull DefaultBtnTextView button, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.button = button;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextmatchServerBusyNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out to the shared throw, leaving id set to the failing child's ID.
    missingId: {
      id = 2131362955;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363323;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364507;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364686;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131365005;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all five children are found. A root of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new DialogTextmatchServerBusyNewBinding((RelativeLayout) rootView, imageView, layout,
          button, messageText, titleText);
    }
    // For example, if the button lookup fails, id holds that button's ID, and its resource name
    // goes into the message while messageText and titleText are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
