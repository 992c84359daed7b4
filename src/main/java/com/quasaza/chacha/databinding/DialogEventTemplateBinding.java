package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * Binding for a RelativeLayout-rooted dialog layout. All eight child views are required, and bind
 * throws if any is absent.
 */
public final class DialogEventTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final DefaultBtnTextView textClickSetting;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTipsQuestion;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDivider;

  /**
   * The order must match the call in bind. ivClose and ivSetting share a type, as do the three
   * TextViews, so swapping a pair still compiles but wires the wrong view.
   */
  private DialogEventTemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSetting, @NonNull LinearLayout linearLayout,
      @NonNull DefaultBtnTextView textClickSetting, @NonNull TextView textDetail,
      @NonNull TextView textTipsQuestion, @NonNull TextView textTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.linearLayout = linearLayout;
    this.textClickSetting = textClickSetting;
    this.textDetail = textDetail;
    this.textTipsQuestion = textTipsQuestion;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362952;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362953;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = 2131363312;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364555;
      // The result is cast to DefaultBtnTextView. A view of a different class under this id throws
      // ClassCastException rather than producing null.
      DefaultBtnTextView textClickSetting = ViewBindings.findChildViewById(rootView, id);
      if (textClickSetting == null) {
        break missingId;
      }

      id = 2131364556;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = 2131364557;
      TextView textTipsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textTipsQuestion == null) {
        break missingId;
      }

      id = 2131364558;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131365201;
      // Plain View, so the layout may use any view class for this id.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new DialogEventTemplateBinding((RelativeLayout) rootView, ivClose, ivSetting,
          linearLayout, textClickSetting, textDetail, textTipsQuestion, textTitle, viewDivider);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
