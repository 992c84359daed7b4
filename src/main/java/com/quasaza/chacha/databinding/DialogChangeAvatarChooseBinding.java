/*
 * Binds a dialog layout with a RelativeLayout root and three LinearLayout options. bind looks up
 * the three options in order and throws a NullPointerException naming the first one that is
 * absent. Otherwise it returns a binding whose final fields point at the views it found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChangeAvatarChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final LinearLayout thirdOption;

  private DialogChangeAvatarChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstOption, @NonNull LinearLayout secondOption,
      @NonNull LinearLayout thirdOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAvatarChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each option is typed LinearLayout, so a view of another class under one of these ids fails
    // with a ClassCastException at the assignment instead of reaching the missing-view check.
    missingId: {
      id = 2131364468;
      LinearLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = 2131364469;
      LinearLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = 2131364470;
      LinearLayout thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      // Reached only when all three options exist, and the root is cast last.
      return new DialogChangeAvatarChooseBinding((RelativeLayout) rootView, firstOption,
          secondOption, thirdOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
