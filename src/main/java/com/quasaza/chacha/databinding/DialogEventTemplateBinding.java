/*
 * Collects the fifteen required children of a RelativeLayout-rooted dialog layout into final
 * fields. bind resolves them in declaration order and sets id before each lookup, so the first
 * null breaks out with that id still held. The code after the block turns that id into a resource
 * name and throws NullPointerException. When all children are found, bind casts the root and the
 * private constructor stores every reference.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * Binding for a RelativeLayout-rooted dialog layout. All its child views are required, and bind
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

  /**
   * The app's DefaultBtnTextView type is required here, so a plain TextView placed at this id
   * fails the cast in bind.
   */
  @NonNull
  public final DefaultBtnTextView textClickSetting;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTipsQuestion;

  @NonNull
  public final TextView textTitle;

  /**
   * viewDivider and view are both plain View fields, so any widget class at their ids passes bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View view;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView2;

  /**
   * Declared as a TextView, so a Button or any other TextView subclass at this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView imageView1;

  /**
   * Only bind calls this constructor, with every argument already checked for null. Several
   * parameters share a type, such as TextView for textView1, textView2 and button, so a mismatched
   * argument order would compile and silently put views into the wrong fields.
   */
  private DialogEventTemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSetting, @NonNull LinearLayout linearLayout,
      @NonNull DefaultBtnTextView textClickSetting, @NonNull TextView textDetail,
      @NonNull TextView textTipsQuestion, @NonNull TextView textTitle,
      @NonNull View viewDivider, @NonNull TextView textView3, @NonNull View view, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull TextView button, @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.linearLayout = linearLayout;
    this.textClickSetting = textClickSetting;
    this.textDetail = textDetail;
    this.textTipsQuestion = textTipsQuestion;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
    this.textView3 = textView3;
    this.view = view;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView2 = imageView2;
    this.button = button;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTemplateBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the code after the break can still read
    // which lookup failed.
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

      // Unlike the generated R.id references further down, this linearLayout lookup uses a literal
      // id. Changing the layout's id for this view means updating this number.
      id = 2131363312;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364555;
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
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The R.id lookups start here. They fail in the same way as the literal ones.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This is the last lookup. Getting past this check means all fifteen children were found.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }


      // The root cast happens only after every lookup has succeeded. If the root is not a
      // RelativeLayout, the result is a ClassCastException here rather than the missing-view
      // exception.
      return new DialogEventTemplateBinding((RelativeLayout) rootView, ivClose, ivSetting,
          linearLayout, textClickSetting, textDetail, textTipsQuestion, textTitle, viewDivider, textView3, view, textView1, textView2, imageView2, button, imageView1);
    }
    // This line runs only after a break. getResourceName gives the package-qualified name of the
    // missing id, which is appended to the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
