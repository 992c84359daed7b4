/*
 * Binds a FrameLayout root to two required children, an AppCompatTextView and a plain View. bind
 * finds them in that order before the root is cast.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiLotteryPointerCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView centerText;

  /**
   * This field is a plain View, so the child is accepted whatever its class and can only fail by
   * being absent.
   */
  @NonNull
  public final View pointerCircle;

  private UiLotteryPointerCircleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView centerText, @NonNull View pointerCircle) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.pointerCircle = pointerCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLotteryPointerCircleBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = 2131364770;
      AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = 2131365231;
      View pointerCircle = ViewBindings.findChildViewById(rootView, id);
      if (pointerCircle == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new UiLotteryPointerCircleBinding((FrameLayout) rootView, centerText, pointerCircle);
    }
    // If centerText is missing, id still holds its id and pointerCircle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
