/*
 * Binds the score notice dialog's tip container to its field and clears it on unbind, which may be
 * called only once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FriendlyScoreNoticeDialog_ViewBinding implements Unbinder {
  private FriendlyScoreNoticeDialog target;

  @UiThread
  public FriendlyScoreNoticeDialog_ViewBinding(FriendlyScoreNoticeDialog target, View source) {
    this.target = target;

    // This throws if the layout has no FrameLayout with this id, so positionTip can use the field
    // without a null check.
    target.flScoreTip = Utils.findRequiredViewAsType(source, 2131362200, "field 'flScoreTip'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendlyScoreNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call now fails on the null check.
    this.target = null;

    target.flScoreTip = null;
  }
}
