/*
 * Wraps a LinearLayout as a view binding in which the root and the content field are the same
 * view.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCardNoNetworkTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private ViewCardNoNetworkTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardNoNetworkTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: content is the root itself, so a root that is not a LinearLayout
    // fails this cast with ClassCastException.
    LinearLayout content = (LinearLayout) rootView;

    return new ViewCardNoNetworkTipBinding((LinearLayout) rootView, content);
  }
}
