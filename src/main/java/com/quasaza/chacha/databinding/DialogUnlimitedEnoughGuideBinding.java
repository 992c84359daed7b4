/*
 * Binds a RelativeLayout-rooted dialog view with an image, a layout container, a text view and two
 * DefaultBtnTextView buttons. bind resolves the five children in a set order and aborts on the
 * first absent one with a NullPointerException naming its ID. Otherwise it builds the binding
 * around the root cast to RelativeLayout.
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

/**
 * button and secondaryButton share the DefaultBtnTextView type and differ only by the ID each is
 * bound from. Swapping those IDs in bind would silently swap the fields without any error.
 */
public final class DialogUnlimitedEnoughGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final DefaultBtnTextView secondaryButton;

  @NonNull
  public final TextView textView;

  private DialogUnlimitedEnoughGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout layout,
      @NonNull DefaultBtnTextView button, @NonNull TextView textView,
      @NonNull DefaultBtnTextView secondaryButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.button = button;
    this.textView = textView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedEnoughGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each null check exits this block, so reaching the code after it means a lookup failed and id
    // is the one to report.
    missingId: {
      id = 2131363133;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363463;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131365071;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131365072;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365274;
      DefaultBtnTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Argument order must match the constructor: root, image, layout, button, text, then
      // secondaryButton.
      return new DialogUnlimitedEnoughGuideBinding((RelativeLayout) rootView, imageView, layout,
          button, textView, secondaryButton);
    }
    // Only one name is reported even if later children are also absent, because the block stops at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
