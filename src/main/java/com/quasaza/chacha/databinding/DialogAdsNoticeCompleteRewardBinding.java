/*
 * Binds a dialog layout rooted at a ConstraintLayout to typed fields. The bind method looks up six
 * required children by id, one after another, and throws a NullPointerException naming the first
 * one that is absent. Otherwise it hands them to the private constructor, whose field stores are
 * the only state here. Views are only referenced, and nothing on them is configured.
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

public final class DialogAdsNoticeCompleteRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * The constructor is private and reachable only through bind. The last three parameters are all
   * TextView, so their order in the call from bind must match exactly, or text lands in the wrong
   * view without any compile error.
   */
  private DialogAdsNoticeCompleteRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultBtnTextView confirmButton, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects an already inflated root. Lookups run in the order written and the first null ends the
   * search, so later children are never looked up. A root that is not a ConstraintLayout passes
   * every lookup but fails with a ClassCastException at the constructor call.
   */
  @NonNull
  public static DialogAdsNoticeCompleteRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131362390;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      id = 2131364990;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365057;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365058;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new DialogAdsNoticeCompleteRewardBinding((ConstraintLayout) rootView, confirmButton,
          iconImage, contentLayout, titleText, subtitleText, descriptionText);
    }
    // On failure, id holds the last value assigned to it; for example, with iconImage missing it
    // is the id set just before that lookup. getResourceName then turns that id into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
