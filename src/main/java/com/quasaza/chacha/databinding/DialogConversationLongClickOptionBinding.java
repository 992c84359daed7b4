/*
 * Binds a small options dialog whose RelativeLayout root holds three option texts. bind reuses the
 * root as containerLayout, then finds the three texts by id in order. It returns a binding, or
 * throws an exception naming the first text not found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * rootView and containerLayout end up as the same object, so either one reaches the dialog's
 * top-level layout.
 */
public final class DialogConversationLongClickOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView firstOptionText;

  @NonNull
  public final TextView secondOptionText;

  @NonNull
  public final TextView thirdOptionText;

  /**
   * The three option texts share one type, so keeping the argument order in bind aligned with this
   * list is what ties each field to its id.
   */
  private DialogConversationLongClickOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView firstOptionText,
      @NonNull TextView secondOptionText, @NonNull TextView thirdOptionText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
    this.thirdOptionText = thirdOptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationLongClickOptionBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing text could be reported.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = 2131364478;
      TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      // The second text is checked only after the first was found, so a layout missing both
      // reports the first one's id.
      id = 2131364508;
      TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = 2131364819;
      TextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      return new DialogConversationLongClickOptionBinding((RelativeLayout) rootView, containerLayout,
          firstOptionText, secondOptionText, thirdOptionText);
    }
    // id still holds the value of the lookup that returned null, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
