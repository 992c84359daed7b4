/*
 * Looks up three TextViews by numeric id and stores them on DiscoverPointLoadingView; no click
 * listeners are set here. unbind nulls the three fields and can be called only once, since the
 * first call clears target and the next one throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscoverPointLoadingView_ViewBinding implements Unbinder {
  private DiscoverPointLoadingView target;

  @UiThread
  public DiscoverPointLoadingView_ViewBinding(DiscoverPointLoadingView target, View source) {
    this.target = target;

    target.mPointViewOne = Utils.findRequiredViewAsType(source, 2131363687, "field 'mPointViewOne'", TextView.class);
    // The ids for the second and third fields do not follow field order, so swapping them would
    // swap which TextView each field holds.
    target.mPointViewTwo = Utils.findRequiredViewAsType(source, 2131363689, "field 'mPointViewTwo'", TextView.class);
    target.mPointViewThree = Utils.findRequiredViewAsType(source, 2131363688, "field 'mPointViewThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPointLoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointViewOne = null;
    target.mPointViewTwo = null;
    target.mPointViewThree = null;
  }
}
