/*
 * Wraps the act_my_preview_card layout, whose root FrameLayout is itself the card. inflate builds
 * the tree, and bind, which makes no child lookups, stores the root twice: as rootView and as
 * cardLayout.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class ActMyPreviewCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardLayout;

  private ActMyPreviewCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyPreviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_my_preview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyPreviewCardBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test turns a null
    // argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardLayout is the root itself, so both fields refer to one object; a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout cardLayout = (FrameLayout) rootView;

    return new ActMyPreviewCardBinding((FrameLayout) rootView, cardLayout);
  }
}
