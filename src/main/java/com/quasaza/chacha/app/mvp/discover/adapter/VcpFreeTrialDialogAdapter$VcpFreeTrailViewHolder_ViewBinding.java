/*
 * Binds the view holder's mDes text view from the inflated row and clears it again in unbind.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VcpFreeTrialDialogAdapter$VcpFreeTrailViewHolder_ViewBinding implements Unbinder {
  private VcpFreeTrialDialogAdapter.VcpFreeTrailViewHolder target;

  @UiThread
  public VcpFreeTrialDialogAdapter$VcpFreeTrailViewHolder_ViewBinding(
      VcpFreeTrialDialogAdapter.VcpFreeTrailViewHolder target, View source) {
    this.target = target;

    // The view must exist under source and be a TextView, or binding fails.
    target.mDes = Utils.findRequiredViewAsType(source, 2131363616, "field 'mDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VcpFreeTrialDialogAdapter.VcpFreeTrailViewHolder target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;
  }
}
