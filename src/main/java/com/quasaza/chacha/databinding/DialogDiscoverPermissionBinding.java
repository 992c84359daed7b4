/*
 * Wraps a RelativeLayout-rooted layout in which the root also serves as the close container. bind
 * casts the root into both rootView and rlClose, looks up the other children by id in declaration
 * order, and passes them to the private constructor. The first child that is not found stops bind
 * with a NullPointerException naming its resource.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * Binding for a layout with a RelativeLayout root. bind either returns it with all its views set
 * or throws.
 */
public final class DialogDiscoverPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final DefaultBtnTextView setting;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout container;

  private DialogDiscoverPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull RelativeLayout rlClose,
      @NonNull DefaultBtnTextView setting, @NonNull TextView textMsg,
      @NonNull TextView textTitle, @NonNull ImageView imageView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView button, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.close = close;
    this.rlClose = rlClose;
    this.setting = setting;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverPermissionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id of the child that was
    // missing.
    int id;
    missingId: {
      id = 2131362968;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // rlClose is the root itself, not a child. The cast runs after close is found, so a root of
      // another class throws ClassCastException only when close exists.
      RelativeLayout rlClose = (RelativeLayout) rootView;

      id = 2131364597;
      // setting is typed as the app's DefaultBtnTextView, so a plain TextView at this id fails the
      // assignment cast rather than the null check.
      DefaultBtnTextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = 2131364598;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = 2131364599;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // Declared as a TextView, so a Button, which extends TextView, also satisfies this lookup.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }


      // rlClose and rootView refer to the same object, so a change made through either one affects
      // the same view.
      return new DialogDiscoverPermissionBinding((RelativeLayout) rootView, close, rlClose, setting,
          textMsg, textTitle, imageView, textView1, textView2, button, container);
    }
    // This line runs only after a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
