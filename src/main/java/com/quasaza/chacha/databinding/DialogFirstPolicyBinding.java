/*
 * Binds a dialog layout with a RelativeLayout root to an image, a LinearLayout, a button and a
 * text view. The only path to an instance is bind. It searches for each child in turn, stops at
 * the first one missing, and throws with that view's resource name. When all four are found, it
 * wraps them with the root in an immutable binding whose getRoot returns the root.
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

public final class DialogFirstPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView textView;

  private DialogFirstPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout layout,
      @NonNull DefaultBtnTextView button, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes a single exit point for every failed lookup. After a break, id is
    // whichever value was being tried when the null came back.
    missingId: {
      id = 2131362954;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363270;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364562;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364563;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new DialogFirstPolicyBinding((RelativeLayout) rootView, imageView, layout, button,
          textView);
    }
    // Builds the exception text from the resource name of the first missing view. Views after it
    // were never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
