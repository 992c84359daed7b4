/*
 * Binds a confirmation dialog rooted at a RelativeLayout and exposes its icon, title, body, left
 * and right texts, and confirm button. Callers either inflate it, with or without a parent, or
 * bind a view tree they already have. Both routes end in bind, which checks six children in order
 * and throws an exception naming the first one absent.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * All six child references are final and non-null once bind succeeds, so callers can use them
 * without null checks.
 */
public final class DialogCommonConfirmNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private DialogCommonConfirmNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bodyText, @NonNull DefaultBtnTextView confirmButton,
      @NonNull ImageView iconImage, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. The returned root carries no container
   * layout params until it is added somewhere.
   */
  @NonNull
  public static DialogCommonConfirmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView keeps attachment under this method's
   * control. attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static DialogCommonConfirmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558725, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is looked up first and the title last. When several children are missing, the
   * earliest in this sequence is the one reported.
   */
  @NonNull
  public static DialogCommonConfirmNewBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131362936;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364369;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131364370;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364371;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131364372;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131364373;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. bodyText, leftText,
      // rightText and titleText are all TextView, so a swap here would compile unnoticed.
      return new DialogCommonConfirmNewBinding((RelativeLayout) rootView, bodyText, confirmButton,
          iconImage, leftText, rightText, titleText);
    }
    // The resource name is resolved from the same root's Resources, so the message shows the name
    // of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
