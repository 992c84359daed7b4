/*
 * Binds a RelativeLayout-rooted view tree that carries two DefaultBtnTextView children; bind looks
 * them up by id and stores them with the root in final fields. A miss on either child ends bind
 * with a NullPointerException naming the missing id. Otherwise getRoot hands back the view passed
 * in.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogServerBusyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DefaultBtnTextView firstButton;

  @NonNull
  public final DefaultBtnTextView secondButton;

  private DialogServerBusyBinding(@NonNull RelativeLayout root,
      @NonNull DefaultBtnTextView firstButton, @NonNull DefaultBtnTextView secondButton) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogServerBusyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If the first button is missing, the second is never looked up, and the exception names
    // 2131364567.
    missingId: {
      id = 2131364567;
      DefaultBtnTextView firstButton = ViewBindings.findChildViewById(rootView, 2131364567);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131364568;
      DefaultBtnTextView secondButton = ViewBindings.findChildViewById(rootView, 2131364568);
      if (secondButton == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new DialogServerBusyBinding((RelativeLayout) rootView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
