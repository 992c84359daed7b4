/*
 * Gives typed access to a FrameLayout-rooted layout holding two ShapeableImageViews, a
 * RelativeLayout, two TextViews and a DefaultBtnTextView. inflate builds the tree from a layout
 * resource and then calls bind, so both entry points share the same checks. Each child is found by
 * id in a fixed order, and the first absent one aborts with a NullPointerException carrying its
 * resource name. Only a complete set is wrapped in the immutable binding.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogSuperMsgCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ShapeableImageView firstImageView;

  @NonNull
  public final ShapeableImageView secondImageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView secondTextView;

  private DialogSuperMsgCoinBinding(@NonNull FrameLayout root,
      @NonNull ShapeableImageView firstImageView, @NonNull ShapeableImageView secondImageView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView firstTextView,
      @NonNull DefaultBtnTextView button, @NonNull TextView secondTextView) {
    this.root = root;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.relativeLayout = relativeLayout;
    this.firstTextView = firstTextView;
    this.button = button;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSuperMsgCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot is false, so inflate returns the
    // new root itself, which bind needs as its rootView.
    View root = inflater.inflate(2131558773, parent, false);
    // With attachToParent true, a non-null parent is required, since addView is called on it
    // directly. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperMsgCoinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go in declaration order, and a missing view stops the sequence. For example, if the
    // RelativeLayout is absent, the two text views and the button are never searched.
    missingId: {
      id = 2131362878;
      ShapeableImageView firstImageView = ViewBindings.findChildViewById(rootView, 2131362878);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131362879;
      ShapeableImageView secondImageView = ViewBindings.findChildViewById(rootView, 2131362879);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131363996;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, 2131363996);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364506;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, 2131364506);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131365032;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, 2131365032);
      if (button == null) {
        break missingId;
      }

      id = 2131365057;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, 2131365057);
      if (secondTextView == null) {
        break missingId;
      }

      // The cast requires the inflated or given root to be a FrameLayout. A different root type
      // throws ClassCastException here.
      return new DialogSuperMsgCoinBinding((FrameLayout) rootView, firstImageView, secondImageView,
          relativeLayout, firstTextView, button, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
