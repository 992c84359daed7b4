/*
 * Binds a dialog layout rooted at a RelativeLayout to a confirm button, a close icon and a message
 * text, all required. bind searches for them in that order and builds the binding only if every
 * search succeeds. Otherwise it throws, naming the first missing view by resource name.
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
import com.ironsource.sdk.mediation.R;

public final class DialogAutoAcceptGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView messageText;

  private DialogAutoAcceptGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView confirmButton, @NonNull ImageView closeIcon,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Follows the same order-sensitive lookup pattern: each null result exits the labeled block with
   * id pointing at the view not found. The RelativeLayout cast runs only once all three views are
   * present.
   */
  @NonNull
  public static DialogAutoAcceptGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131362383;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than from a literal. Both forms are plain
      // int resource ids, and the lookup treats them the same way.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131365057;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogAutoAcceptGuideBinding((RelativeLayout) rootView, confirmButton, closeIcon,
          messageText);
    }
    // Only the first missing view is reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
