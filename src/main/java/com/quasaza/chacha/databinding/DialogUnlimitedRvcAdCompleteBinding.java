/*
 * Binds a RelativeLayout-rooted dialog holding a DefaultBtnTextView button, a ShapeableImageView,
 * a plain ImageView and a TextView. bind looks up the four children in order and throws a
 * NullPointerException naming the first absent one. Otherwise it builds the binding with the root
 * cast to RelativeLayout.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each field is final and holds a found view once bind returns, because a missing one makes bind
 * throw instead.
 */
public final class DialogUnlimitedRvcAdCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView shapeImageView;

  @NonNull
  public final TextView textView;

  private DialogUnlimitedRvcAdCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView button, @NonNull ShapeableImageView shapeImageView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.shapeImageView = shapeImageView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedRvcAdCompleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Leaving this block early means some lookup returned null, and the code after it turns id
    // into the error.
    missingId: {
      id = 2131362417;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The result is assigned to a ShapeableImageView, so a view with this ID of any other class
      // makes the assignment throw ClassCastException.
      id = 2131363098;
      ShapeableImageView shapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView == null) {
        break missingId;
      }

      id = 2131364488;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364989;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast last, after all four children are found, so a wrongly typed root is
      // detected only when every child is present.
      return new DialogUnlimitedRvcAdCompleteBinding((RelativeLayout) rootView, button,
          shapeImageView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
