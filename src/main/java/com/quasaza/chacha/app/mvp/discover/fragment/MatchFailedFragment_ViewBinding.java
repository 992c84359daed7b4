/*
 * Fills MatchFailedFragment's text and background fields from source; the background is the view
 * the fragment later reveals and animates. unbind nulls both fields and throws if the binding was
 * already cleared.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MatchFailedFragment_ViewBinding implements Unbinder {
  private MatchFailedFragment fragment;

  @UiThread
  public MatchFailedFragment_ViewBinding(MatchFailedFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mMatchFailedText = Utils.findRequiredViewAsType(source, 2131363665, "field 'mMatchFailedText'", TextView.class);
    // Stored as a plain View, since the fragment only changes its visibility and animates it.
    fragment.mFailedBackground = Utils.findRequiredView(source, 2131362665, "field 'mFailedBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFailedFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mMatchFailedText = null;
    target.mFailedBackground = null;
  }
}
