/*
 * Binds a daily-coins info dialog rooted at a RelativeLayout, exposing an action button and three
 * info texts. Callers pass an inflated root to bind, which finds the four children by id in order.
 * It returns a binding, or throws an exception naming the first child not found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * The root is kept private and exposed only through getRoot, while the four children are public
 * final fields.
 */
public final class DialogDailyCoinsInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView actionButton;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  private DialogDailyCoinsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView actionButton, @NonNull TextView infoText1,
      @NonNull TextView infoText2, @NonNull TextView infoText3) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static DialogDailyCoinsInfoBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    missingId: {
      // The action button is resolved first, so if it is missing it is reported even when texts
      // are absent too.
      id = 2131364528;
      DefaultBtnTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364529;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = 2131364530;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      // infoText3 is the last check, so passing it means all four children exist.
      id = 2131364531;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      // The three info texts share a type, so their argument order must keep matching the
      // constructor parameters.
      return new DialogDailyCoinsInfoBinding((RelativeLayout) rootView, actionButton, infoText1,
          infoText2, infoText3);
    }
    // id still holds the value of the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
