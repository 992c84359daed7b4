/*
 * Attaches a GiftTabView's TabLayout and the FrameLayout container to the view's fields, and
 * clears both on unbind. If either view is missing or of the wrong class, the constructor throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class GiftTabView_ViewBinding implements Unbinder {
  private GiftTabView target;

  @UiThread
  public GiftTabView_ViewBinding(GiftTabView target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, 2131362217, "field 'tabLayout'", TabLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, 2131362216, "field 'containerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.tabLayout = null;
    target.containerLayout = null;
  }
}
