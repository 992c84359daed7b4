/*
 * Binds a fee notice dialog layout with a RelativeLayout root, one DefaultBtnTextView and five
 * TextViews. bind finds the six children in order: title, confirm button, description, fee,
 * notice, footer. It stops at the first absent one with a NullPointerException that names its
 * resource, and otherwise passes all six views to the private constructor. Every field is final,
 * so the binding cannot be changed after it is created.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogCallFeeNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView footerText;

  private DialogCallFeeNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull DefaultBtnTextView confirmButton,
      @NonNull TextView descriptionText, @NonNull TextView feeText, @NonNull TextView noticeText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.feeText = feeText;
    this.noticeText = noticeText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallFeeNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131364369;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364370;
      // The button's local is declared as DefaultBtnTextView, so the generic result is cast to
      // that class, and a plain TextView under this id would fail with a ClassCastException rather
      // than the missing-view error.
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364371;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364373;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = 2131364647;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = 2131364648;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new DialogCallFeeNoticeBinding((RelativeLayout) rootView, titleText, confirmButton,
          descriptionText, feeText, noticeText, footerText);
    }
    // If only the footer is missing, id still holds 2131364648 from the last assignment, so that
    // resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
