/*
 * Binds a dialog layout with a RelativeLayout root to six required children: two images, an inner
 * RelativeLayout, two text views and a button. bind looks them up one after another beneath the
 * root. It returns a binding only when all six exist, and otherwise throws naming the first that
 * is absent. Because the constructor is private and only bind calls it, every field of an instance
 * is non-null and never reassigned.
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

public final class DialogGenderLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final DefaultBtnTextView button;

  /**
   * Private, and called only from bind once all six children are known to be non-null.
   */
  private DialogGenderLimitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull RelativeLayout layout, @NonNull ImageView secondImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull DefaultBtnTextView button) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.layout = layout;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderLimitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed sequence. A null at any step breaks out with id set to that step's
    // value, so the error names the earliest missing child even if later ones are missing too.
    missingId: {
      id = 2131363102;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131364049;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364488;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131364759;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364763;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364781;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All six lookups returned non-null. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogGenderLimitBinding((RelativeLayout) rootView, firstImage, layout, secondImage,
          firstText, secondText, button);
    }
    // Example: if the first image, layout and second image are found but the first text is not, id
    // holds the fourth value and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
