/*
 * Binds MatchEnterBackgroundFragment's description TextView from source into mEnterBackgroundDes.
 * There are no listeners to remove, so unbind only nulls that field and marks the binding cleared,
 * which makes a repeat call throw.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MatchEnterBackgroundFragment_ViewBinding implements Unbinder {
  private MatchEnterBackgroundFragment fragment;

  @UiThread
  public MatchEnterBackgroundFragment_ViewBinding(MatchEnterBackgroundFragment fragment,
                                                  View source) {
    this.fragment = fragment;

    fragment.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, 2131363660, "field 'mEnterBackgroundDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchEnterBackgroundFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mEnterBackgroundDes = null;
  }
}
