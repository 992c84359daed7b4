/*
 * Binds a StoreActivity's title, list, loading indicator and extra-coins text from its layout. It
 * also wires the free-gem button to onFreeGemClick through a debouncing listener. unbind clears
 * the four fields and detaches that listener, and it throws if called again after clearing.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.MarqueeTextView;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * Only reference to the free-gem view, needed by unbind to remove its listener.
   */
  private View freeGemView;

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so any view type at that id is accepted.
    target.mStoreLoading = Utils.findRequiredView(source, R.id.store_loading, "field 'mStoreLoading'");
    target.mTvExtraCoins = Utils.findRequiredViewAsType(source, R.id.tv_extra_coins, "field 'mTvExtraCoins'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.free_gem_button, "method 'onFreeGemClick'");
    freeGemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeGemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mStoreLoading = null;
    target.mTvExtraCoins = null;

    // Without this the listener would keep calling onFreeGemClick on a target whose fields are
    // already null.
    freeGemView.setOnClickListener(null);
    freeGemView = null;
  }
}
