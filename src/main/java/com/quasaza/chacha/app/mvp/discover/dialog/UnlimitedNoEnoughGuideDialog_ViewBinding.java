/*
 * Binds UnlimitedNoEnoughGuideDialog to its layout: a coins description, a product price view that
 * is both a field and a button, and buy and close buttons that have only click handlers. Each
 * click is debounced and forwarded to onProductClick, onBuyClick or onCloseClick with no
 * arguments. unbind reverses this once, clearing both fields and all three listeners.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class UnlimitedNoEnoughGuideDialog_ViewBinding implements Unbinder {
  private UnlimitedNoEnoughGuideDialog target;

  /**
   * The price view is held twice, as the typed field on the dialog and as this plain reference
   * used to detach its listener.
   */
  private View productPriceView;

  private View buyView;

  private View closeView;

  @UiThread
  public UnlimitedNoEnoughGuideDialog_ViewBinding(final UnlimitedNoEnoughGuideDialog target,
      View source) {
    this.target = target;

    View view;
    target.mCoinsDes = Utils.findRequiredViewAsType(source, R.id.tv_coins_des, "field 'mCoinsDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_price, "field 'mProductPrice' and method 'onProductClick'");
    // castView checks that the found view is a TextView, so a layout using another type for this
    // id fails at binding time rather than later.
    target.mProductPrice = Utils.castView(view, R.id.tv_product_price, "field 'mProductPrice'", TextView.class);
    productPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProductClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onBuyClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlimitedNoEnoughGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoinsDes = null;
    target.mProductPrice = null;

    productPriceView.setOnClickListener(null);
    productPriceView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
