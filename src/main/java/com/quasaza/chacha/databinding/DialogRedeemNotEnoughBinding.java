/*
 * Binds a dialog about an insufficient balance for redemption, holding an icon, a title,
 * description and footer texts, a content row and a confirm button under a ConstraintLayout root.
 * bind looks up the six children by id in a fixed order, starting with descriptionText and ending
 * with titleText. The first one it cannot find ends the search, and bind throws a
 * NullPointerException naming that view's resource id. Callers inflate the layout themselves and
 * then pass its root in.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.ironsource.sdk.mediation.R;

public final class DialogRedeemNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private DialogRedeemNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView footerText,
      @NonNull DefaultBtnTextView confirmButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemNotEnoughBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362384;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363099;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This id is taken from an imported R class instead of a literal.
      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364978;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364986;
      // The found view is returned as a DefaultBtnTextView, so a plain TextView under this id
      // throws ClassCastException.
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131365057;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor's parameter order differs from the field declaration order; values are
      // matched by position, so reordering either list needs the call here changed too.
      return new DialogRedeemNotEnoughBinding((ConstraintLayout) rootView, descriptionText,
          iconImage, contentLayout, footerText, confirmButton, titleText);
    }
    // id holds the lookup that broke out; with description, icon and content found but the footer
    // missing, the message names the footer text's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
