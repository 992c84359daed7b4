/*
 * Binds a dialog layout whose root is a FrameLayout to four required child views, exposing them as
 * typed final fields so callers skip repeated lookups. The static bind method is the only way to
 * build an instance. It resolves each child in a fixed order and returns the binding only when
 * every lookup succeeds. Otherwise it throws, naming the first view it could not find. getRoot
 * later returns the same root that was passed to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.ironsource.sdk.mediation.R;

public final class DialogExclusiveRewardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView textView;

  private DialogExclusiveRewardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView imageView,
      @NonNull DefaultBtnTextView button, @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.imageView = imageView;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExclusiveRewardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. A failed lookup breaks out of it with id still holding the value that failed,
    // so the code after the block can name the absent view.
    missingId: {
      // This id is read from the imported R class, while the later ids are numeric constants. All
      // of them are searched for beneath rootView in the same way.
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131363005;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364486;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364540;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new DialogExclusiveRewardBinding((FrameLayout) rootView, closeImage, imageView,
          button, textView);
    }
    // Example: if the close image is found but the second lookup returns null, id holds the second
    // value and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
