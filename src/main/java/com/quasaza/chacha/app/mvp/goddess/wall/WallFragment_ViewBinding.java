/*
 * Binds WallFragment's title view and goddess RecyclerView by resource id, and clears both fields
 * on unbind.
 */
package com.quasaza.chacha.app.mvp.goddess.wall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class WallFragment_ViewBinding implements Unbinder {
  private WallFragment target;

  @UiThread
  public WallFragment_ViewBinding(WallFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.goddess_wall_title, "field 'mTitle'", CustomTitleView.class);
    target.mGoddessGrid = Utils.findRequiredViewAsType(source, R.id.rv_goddess_wall, "field 'mGoddessGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallFragment target = this.target;
    // target is cleared on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGoddessGrid = null;
  }
}
