/*
 * Finds GemStoreView's title view and product list in the source view by id and assigns them to
 * its fields; both must exist with the expected types. unbind clears both fields and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class GemStoreView_ViewBinding implements Unbinder {
  private GemStoreView target;

  public GemStoreView_ViewBinding(GemStoreView target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_store_title, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GemStoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
