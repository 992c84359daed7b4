/*
 * Binds a dialog layout with a RelativeLayout root to one button and two text views. bind looks
 * the three children up in order and builds the binding only if all are present. If one is
 * missing, bind throws an exception that names the first missing child's resource, and no partial
 * binding is ever returned.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogExitMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private DialogExitMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView button, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMatchBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return with id left at the failing value, so later lookups
    // are skipped.
    missingId: {
      id = 2131364559;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364560;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364561;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Only reached with all three views found. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogExitMatchBinding((RelativeLayout) rootView, button, firstText, secondText);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // text. getResourceName throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
