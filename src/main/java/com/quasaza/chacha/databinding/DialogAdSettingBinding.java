/*
 * Binds a dialog layout rooted at a RelativeLayout to typed fields. The bind method looks up four
 * required children by id in a fixed order and throws a NullPointerException naming the first one
 * that is absent. Otherwise it passes them to the private constructor, which stores them in public
 * final fields without configuring any view.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogAdSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView disagreeButton;

  /**
   * Parameter order must match the call in bind, because three TextView arguments sit in a row and
   * swapping two of them compiles but binds the wrong views. The order of the field stores below
   * does not matter.
   */
  private DialogAdSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView confirmButton, @NonNull TextView messageText, @NonNull TextView agreeButton, @NonNull TextView disagreeButton) {
    this.disagreeButton = disagreeButton;
    this.agreeButton = agreeButton;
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
  public static DialogAdSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131364546;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364547;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.agree_button;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }
      id = R.id.disagree_button;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }



      // This is reached only when all four lookups succeed, and the cast throws a
      // ClassCastException if the root is not a RelativeLayout.
      return new DialogAdSettingBinding((RelativeLayout) rootView, confirmButton, messageText, agreeButton, disagreeButton);
    }
    // Here id still holds the value of the failed lookup; for example, when only the agree button
    // is absent, it is that button's id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
