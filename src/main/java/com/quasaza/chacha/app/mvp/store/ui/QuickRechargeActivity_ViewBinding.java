/*
 * Connects a QuickRechargeActivity to its layout. Five views are looked up into the activity's
 * fields, and the store-link view gets a click listener that forwards to onToStoreClick. unbind
 * reverses both steps and can succeed only once per binding, since a second call throws.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.MarqueeTextView;

public class QuickRechargeActivity_ViewBinding implements Unbinder {
  private QuickRechargeActivity target;

  /**
   * Kept so unbind can detach the click listener, because the activity has no field for this view.
   */
  private View toStoreView;

  @UiThread
  public QuickRechargeActivity_ViewBinding(final QuickRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363098, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChargeTip = Utils.findRequiredViewAsType(source, R.id.tv_charge_tip, "field 'mTvChargeTip'", TextView.class);
    target.mUserGems = Utils.findRequiredViewAsType(source, R.id.tv_user_gem, "field 'mUserGems'", TextView.class);
    target.mTvExtraCoins = Utils.findRequiredViewAsType(source, R.id.tv_extra_coins, "field 'mTvExtraCoins'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_store, "method 'onToStoreClick'");
    toStoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a rapid double tap reaches onToStoreClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToStoreClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mRecyclerView = null;
    target.mTvChargeTip = null;
    target.mUserGems = null;
    target.mTvExtraCoins = null;

    // Removing the listener drops its reference to the activity, so the view cannot call into a
    // target whose fields are already null.
    toStoreView.setOnClickListener(null);
    toStoreView = null;
  }
}
