/*
 * Binds a dialog layout with a RelativeLayout root to an inner RelativeLayout and three text
 * views. bind resolves the four children in a fixed order beneath the given root and returns a
 * binding holding them together with the root. If any child is absent, it throws an exception
 * naming the first missing one. getRoot only hands back the stored root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExitRewardAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogExitRewardAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitRewardAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs only if the one before succeeded. The first null breaks out with id
    // pointing at that view.
    missingId: {
      id = 2131364034;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364635;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364636;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364637;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // All four children were found. The root itself must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new DialogExitRewardAdBinding((RelativeLayout) rootView, layout, firstText, secondText,
          thirdText);
    }
    // Example: if the layout and first text are found but the second text is not, id holds the
    // second text's value and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
