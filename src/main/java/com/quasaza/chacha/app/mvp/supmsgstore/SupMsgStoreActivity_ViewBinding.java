/*
 * Wires the store activity's fields and click handlers to views in its layout, and undoes both on
 * unbind. Each field is looked up by id and type, and a missing view raises an error that names
 * the field; the buy and close views are kept here only so unbind can remove their listeners.
 * Clicks pass through ButterKnife's debouncing listener before reaching onBuyClick or
 * onCloseClick, which apply their own double-click check as well.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SupMsgStoreActivity_ViewBinding implements Unbinder {
  private SupMsgStoreActivity target;

  private View buyNowView;

  private View closeView;

  @UiThread
  public SupMsgStoreActivity_ViewBinding(final SupMsgStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mBannerLogo = Utils.findRequiredViewAsType(source, R.id.banner_logo, "field 'mBannerLogo'", CircleImageView.class);
    target.mTvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'mTvBannerTitle'", TextView.class);
    target.mTvBannerCountdown = Utils.findRequiredViewAsType(source, R.id.tv_banner_countdown, "field 'mTvBannerCountdown'", TextView.class);
    target.mTvBannerTip = Utils.findRequiredViewAsType(source, R.id.tv_banner_tip, "field 'mTvBannerTip'", TextView.class);
    target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
    // The buy button is found once and used both for the mBtBuyNow field and for its click
    // listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.bt_buy_now, "field 'mBtBuyNow' and method 'onBuyClick'");
    target.mBtBuyNow = Utils.castView(view, R.id.bt_buy_now, "field 'mBtBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClick();
      }
    });
    target.mGoogleDisable = Utils.findRequiredViewAsType(source, R.id.google_disable, "field 'mGoogleDisable'", TextView.class);
    // The close view has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupMsgStoreActivity target = this.target;
    // Unbinding twice throws; target is nulled first, so the fields and listeners are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerLogo = null;
    target.mTvBannerTitle = null;
    target.mTvBannerCountdown = null;
    target.mTvBannerTip = null;
    target.mRvProductList = null;
    target.mBtBuyNow = null;
    target.mGoogleDisable = null;

    // Removing the listeners stops later clicks from calling into the activity after unbind.
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
