/*
 * Binds a VipUnbanActivity's extra-info text, price text and buy button. Debounced clicks on the
 * buy button go to onBuyNowClicked, and clicks on the close view go to close. unbind clears the
 * three fields and both listeners, and it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VipUnbanActivity_ViewBinding implements Unbinder {
  private VipUnbanActivity target;

  private View viewBuyNow;

  private View viewClose;

  @UiThread
  public VipUnbanActivity_ViewBinding(final VipUnbanActivity target, View source) {
    this.target = target;

    View view;
    target.mExtraInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_extra_info_content, "field 'mExtraInfoContent'", TextView.class);
    target.mGetVipPrice = Utils.findRequiredViewAsType(source, R.id.fg_getvip_buy_price, "field 'mGetVipPrice'", TextView.class);
    // Found once as a View, cast to TextView for mBuyNow and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_btn_buy_immediately, "field 'mBuyNow' and method 'onBuyNowClicked'");
    target.mBuyNow = Utils.castView(view, R.id.dialog_btn_buy_immediately, "field 'mBuyNow'", TextView.class);
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyNowClicked();
      }
    });
    // close_vip_unban has no activity field; viewClose is the only place it is held.
    view = Utils.findRequiredView(source, R.id.close_vip_unban, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUnbanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mExtraInfoContent = null;
    target.mGetVipPrice = null;
    target.mBuyNow = null;

    // The listeners captured the activity directly, so they are detached here after the fields are
    // cleared.
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
