/*
 * Binds a dialog layout rooted at a RelativeLayout to four required children: a LinearLayout, two
 * TextViews and a DefaultBtnTextView. bind checks the children one at a time against fixed ids and
 * returns a populated binding only when all four exist. Otherwise it throws, naming the first id
 * that was not found. An instance holds only these view references and never reassigns them.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogAgreementUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView messageText;

  private DialogAgreementUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView titleText,
      @NonNull DefaultBtnTextView confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block lets any failed lookup jump straight to the error path. Because id is
   * assigned just before each lookup, the last assignment before the break decides which view the
   * message reports. The root is cast to RelativeLayout only after all four lookups succeed.
   */
  @NonNull
  public static DialogAgreementUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131363222;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131364386;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364387;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131365049;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogAgreementUpdateBinding((RelativeLayout) rootView, llContent, titleText,
          confirmButton, messageText);
    }
    // The exception is thrown as a NullPointerException, so callers that catch the missing-view
    // case must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
