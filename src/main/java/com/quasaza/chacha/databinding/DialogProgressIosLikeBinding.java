/*
 * Binds a progress dialog layout that has a ConstraintLayout root and a single ProgressBar. bind
 * finds the bar by id; if it is absent, bind throws a NullPointerException carrying the id's
 * resource name, otherwise it casts the root and builds the binding.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogProgressIosLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private DialogProgressIosLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressIosLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363880);
      if (progressBar == null) {
        // id is set only here because this lookup is the only path to the throw.
        id = 2131363880;
        break missingId;
      }

      return new DialogProgressIosLikeBinding((ConstraintLayout) rootView, progressBar);
    }
    // getResourceName turns the numeric id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
