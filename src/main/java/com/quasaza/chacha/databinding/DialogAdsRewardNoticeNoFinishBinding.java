/*
 * Wraps an inflated dialog layout whose root is a ConstraintLayout and exposes five required child
 * views as final fields. The static bind method is the only way to build an instance. It looks up
 * each child by id in a fixed order and stops at the first one not found. It then either returns a
 * binding holding all five views or throws an exception naming the missing view. getRoot returns
 * the same root view that was passed to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.ironsource.sdk.mediation.R;

public final class DialogAdsRewardNoticeNoFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final DefaultBtnTextView primaryButton;

  @NonNull
  public final DefaultBtnTextView secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  private DialogAdsRewardNoticeNoFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull DefaultBtnTextView primaryButton,
      @NonNull DefaultBtnTextView secondaryButton, @NonNull TextView titleText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the five children in declaration order. For example, if primaryButton is absent, the
   * block exits while id still holds that button's id, so the message names that view and the
   * three later views are never searched. The root must really be a ConstraintLayout, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static DialogAdsRewardNoticeNoFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131364682;
      DefaultBtnTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131364800;
      DefaultBtnTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131365057;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365058;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new DialogAdsRewardNoticeNoFinishBinding((ConstraintLayout) rootView, llContent,
          primaryButton, secondaryButton, titleText, contentText);
    }
    // getResourceName turns the recorded id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
