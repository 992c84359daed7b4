/*
 * Binds a success dialog layout with a RelativeLayout root, one DefaultBtnTextView and one
 * TextView. bind looks up the button and then the text, throws a NullPointerException naming the
 * first id it cannot find, and otherwise hands both views to the private constructor. The
 * constructor's final fields keep them for the life of the binding.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogBuyUnlimitedMatchSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView messageText;

  private DialogBuyUnlimitedMatchSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyUnlimitedMatchSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups short-circuit. If the button is found and the text is not, control leaves with id
    // 2131364460, and the message names that resource.
    missingId: {
      id = 2131364459;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364460;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogBuyUnlimitedMatchSuccessBinding((RelativeLayout) rootView, confirmButton,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
