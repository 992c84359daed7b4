/*
 * Binds a dialog layout rooted at a ConstraintLayout to typed fields. The bind method looks up six
 * required children by id, starting with titleText, and throws a NullPointerException naming the
 * first one that is absent. Otherwise it passes them to the private constructor, which stores them
 * in public final fields. No view is configured here, and only references are kept.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.ironsource.sdk.mediation.R;

public final class DialogAdsNoticeRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Parameter order follows this class's own lookup order, with title first and confirm fourth,
   * not the order used by DialogAdsNoticeCompleteRewardBinding. Because subtitleText and
   * descriptionText are adjacent TextViews, swapping them in bind's call compiles without any
   * warning.
   */
  private DialogAdsNoticeRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull DefaultBtnTextView confirmButton,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already be inflated. Each lookup runs only if every earlier one succeeded, so at
   * most one missing view is reported per call. A root that is not a ConstraintLayout fails only
   * at the final cast, after all six lookups.
   */
  @NonNull
  public static DialogAdsNoticeRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131362384;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363099;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364986;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364990;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365057;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new DialogAdsNoticeRewardBinding((ConstraintLayout) rootView, titleText, iconImage,
          contentLayout, confirmButton, subtitleText, descriptionText);
    }
    // Here id is the value of the lookup that returned null; for example, if only descriptionText
    // is absent, it is the last id assigned above. getResourceName turns that id into the resource
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
