/*
 * Connects SendGiftDialog to its layout. The constructor looks up each view by id under the source
 * view and assigns it to the dialog's field, and wires the recharge text to onViewClicked. unbind
 * later clears those fields and the click listener.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftTabView;

public class SendGiftDialog_ViewBinding implements Unbinder {
  private SendGiftDialog target;

  private View rechargeView;

  @UiThread
  public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.mGiftTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mGiftTabView'", GiftTabView.class);
    target.mTvGems = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'mTvGems'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeView = view;
    // The debouncing listener drops a click that follows another too closely, on top of the
    // dialog's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialog target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftTabView = null;
    target.mTvGems = null;
    target.mTvRecharge = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
