/*
 * Binds a dialog layout rooted at a RelativeLayout to three TextViews and a DefaultBtnTextView,
 * all required. bind looks them up in a fixed order and returns a binding holding them only if
 * every one exists. On the first missing view it throws, naming that view's resource. getRoot
 * returns the root exactly as given to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogBaseMatchRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  private DialogBaseMatchRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView ratingText,
      @NonNull DefaultBtnTextView confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ratingText = ratingText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The four lookups run strictly in order, and a null result ends the search at once. For
   * example, with ratingText absent, id keeps ratingText's id when control leaves the labeled
   * block. confirmButton is then never searched for. The cast to RelativeLayout happens only after
   * all four views are found.
   */
  @NonNull
  public static DialogBaseMatchRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131364440;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364441;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364548;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131364549;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogBaseMatchRatingBinding((RelativeLayout) rootView, titleText, subtitleText,
          ratingText, confirmButton);
    }
    // getResourceName can itself throw Resources.NotFoundException if id does not resolve. That
    // would replace the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
