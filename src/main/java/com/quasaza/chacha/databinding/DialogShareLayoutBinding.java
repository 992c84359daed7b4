/*
 * Inflates or binds a layout rooted at a FrameLayout that holds one text view and two image views.
 * inflate creates the view tree from a layout resource, optionally attaches it to parent, and then
 * delegates to bind. bind resolves the three children by id and fails with a NullPointerException
 * on the first one missing.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  private DialogShareLayoutBinding(@NonNull FrameLayout root, @NonNull TextView textView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView) {
    this.root = root;
    this.textView = textView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. Attaching is done separately below, so the view handed to bind is the inflated root,
    // not the parent.
    View root = inflater.inflate(2131558770, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException here, before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each lookup, so a break leaves the failing view's id for the message. For
    // example, 2131362416 means both earlier views were found.
    missingId: {
      id = 2131362388;
      TextView textView = ViewBindings.findChildViewById(rootView, 2131362388);
      if (textView == null) {
        break missingId;
      }

      id = 2131362415;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, 2131362415);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131362416;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, 2131362416);
      if (secondImageView == null) {
        break missingId;
      }

      return new DialogShareLayoutBinding((FrameLayout) rootView, textView, firstImageView,
          secondImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
