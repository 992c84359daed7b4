/*
 * Binds the ban-appeal activity's FrameLayout container into mContainer and clears it on unbind;
 * this binding attaches no click handlers.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BanAppealActivity_ViewBinding implements Unbinder {
  private BanAppealActivity target;

  @UiThread
  public BanAppealActivity_ViewBinding(BanAppealActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanAppealActivity target = this.target;
    // Checking and then nulling target first makes a second unbind call throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
