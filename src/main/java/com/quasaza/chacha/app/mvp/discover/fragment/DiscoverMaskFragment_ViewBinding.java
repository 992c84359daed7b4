/*
 * Binds DiscoverMaskFragment's single view: the constructor fills mMaskBackground from source,
 * throwing if the id is absent. unbind nulls that field and clears its target first, so a second
 * call throws.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscoverMaskFragment_ViewBinding implements Unbinder {
  private DiscoverMaskFragment fragment;

  @UiThread
  public DiscoverMaskFragment_ViewBinding(DiscoverMaskFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mMaskBackground = Utils.findRequiredView(source, 2131362740, "field 'mMaskBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMaskFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mMaskBackground = null;
  }
}
