/*
 * Fills PunishWarnView's three text fields from the inflated layout and clears them again on
 * unbind. Each lookup is required and typed as TextView, so a missing id or another view class
 * throws IllegalStateException at bind time. A second unbind throws because target is nulled
 * first.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class PunishWarnView_ViewBinding implements Unbinder {
  private PunishWarnView target;

  @UiThread
  public PunishWarnView_ViewBinding(PunishWarnView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunishWarnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mCount = null;
  }
}
