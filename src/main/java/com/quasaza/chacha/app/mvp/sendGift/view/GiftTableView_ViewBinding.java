/*
 * Binds a GiftTableView's ViewPager2 and its GiftLineIndicatorView by id into the view's fields,
 * and clears them on unbind. No listeners are set here, so nothing in this class links the pager
 * to the indicator.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GiftTableView_ViewBinding implements Unbinder {
  private GiftTableView target;

  @UiThread
  public GiftTableView_ViewBinding(GiftTableView target, View source) {
    this.target = target;

    target.giftsViewPager = Utils.findRequiredViewAsType(source, 2131362220, "field 'giftsViewPager'", ViewPager2.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, 2131362219, "field 'indicatorView'", GiftLineIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftTableView target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftsViewPager = null;
    target.indicatorView = null;
  }
}
