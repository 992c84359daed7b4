/*
 * Binds a RelativeLayout-rooted dialog with a title text, a DefaultBtnTextView button and a second
 * text view. bind finds the three children in order and reports the first missing one by resource
 * name in a NullPointerException. Otherwise it returns a binding around the cast root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogUnlimitedRvcAdRewardFinsishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive as root, titleText, button, textView, the same order bind resolves them in.
   */
  private DialogUnlimitedRvcAdRewardFinsishBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull DefaultBtnTextView button,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedRvcAdRewardFinsishBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null lookup breaks out here, so only the views up to the failing one are searched.
    missingId: {
      id = 2131362388;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362405;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364506;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DialogUnlimitedRvcAdRewardFinsishBinding((RelativeLayout) rootView, titleText,
          button, textView);
    }
    // Example: if titleText is found but the button is not, textView is never searched and the
    // button's ID is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
