/*
 * Connects ReconnectStoreActivity's bound fields and click methods to the views in its layout. The
 * constructor looks up each required view by id and casts it to its field type. It also sets
 * debounced click listeners that forward to onBuyClick and onCloseClick, bracketed by
 * click-tracing calls. unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.quasaza.chacha.app.mvp.reconnectcoinstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReconnectStoreActivity_ViewBinding implements Unbinder {
  private ReconnectStoreActivity target;

  private View viewBuyNow;

  private View viewClose;

  @UiThread
  public ReconnectStoreActivity_ViewBinding(final ReconnectStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mBannerLogo = Utils.findRequiredViewAsType(source, R.id.banner_logo, "field 'mBannerLogo'", CircleImageView.class);
    target.mTvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'mTvBannerTitle'", TextView.class);
    target.mTvBannerCountdown = Utils.findRequiredViewAsType(source, R.id.tv_banner_countdown, "field 'mTvBannerCountdown'", TextView.class);
    target.mTvBannerTip = Utils.findRequiredViewAsType(source, R.id.tv_banner_tip, "field 'mTvBannerTip'", TextView.class);
    target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
    // The buy button is looked up once, cast for its field and kept in viewBuyNow so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_buy_now, "field 'mBtBuyNow' and method 'onBuyClick'");
    target.mBtBuyNow = Utils.castView(view, R.id.bt_buy_now, "field 'mBtBuyNow'", TextView.class);
    viewBuyNow = view;
    // The debouncing listener drops a click that follows too closely on another, and onBuyClick
    // adds its own double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBuyClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mGoogleDisable = Utils.findRequiredViewAsType(source, R.id.google_disable, "field 'mGoogleDisable'", TextView.class);
    // The close icon has no field and is kept only in viewClose for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCloseClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconnectStoreActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mBannerLogo = null;
    target.mTvBannerTitle = null;
    target.mTvBannerCountdown = null;
    target.mTvBannerTip = null;
    target.mRvProductList = null;
    target.mBtBuyNow = null;
    target.mGoogleDisable = null;

    // Removing the listeners stops the views from calling back into the activity.
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
