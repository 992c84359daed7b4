/*
 * Binds four views of a DialogStoreActivity layout into the activity's fields, then clears them
 * again. The constructor looks up each view under the given source view, and findRequiredView
 * throws if one is absent. unbind nulls the same fields and may succeed only once per binding.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.MarqueeTextView;

public class DialogStoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DialogStoreActivity target;

  @UiThread
  public DialogStoreActivity_ViewBinding(DialogStoreActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvExtraCoins = Utils.findRequiredViewAsType(source, R.id.tv_extra_coins, "field 'mTvExtraCoins'", MarqueeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogStoreActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mTvExtraCoins = null;
  }
}
