/*
 * Binds DiscoverOnePFragment to its layout by storing the root view and a VerticalViewPager into
 * the fragment; no listeners are attached, so unbind only nulls the two fields.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.VerticalViewPager;

public class DiscoverOnePFragment_ViewBinding implements Unbinder {
  private DiscoverOnePFragment fragment;

  @UiThread
  public DiscoverOnePFragment_ViewBinding(DiscoverOnePFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRootView = Utils.findRequiredView(source, 2131363115, "field 'mRootView'");
    // The lookup checks the class, so binding fails if the view under this id is not a
    // VerticalViewPager, rather than storing a mistyped view.
    fragment.mViewPager = Utils.findRequiredViewAsType(source, 2131364276, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverOnePFragment target = this.fragment;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mRootView = null;
    target.mViewPager = null;
  }
}
