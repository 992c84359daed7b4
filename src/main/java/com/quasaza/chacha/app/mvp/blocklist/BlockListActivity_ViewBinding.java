/*
 * Binds the block list activity's RecyclerView, empty-state view, TwinklingRefreshLayout and
 * custom title view into its fields, and clears all four on unbind. No listeners are attached
 * here.
 */
package com.quasaza.chacha.app.mvp.blocklist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BlockListActivity_ViewBinding implements Unbinder {
  private BlockListActivity target;

  @UiThread
  public BlockListActivity_ViewBinding(BlockListActivity target, View source) {
    this.target = target;

    target.mRvBlockList = Utils.findRequiredViewAsType(source, R.id.rv_block_list, "field 'mRvBlockList'", RecyclerView.class);
    // Kept as a plain View with no cast, so a view of any type with this id is accepted as the
    // empty-state placeholder.
    target.mLlBlockListEmpty = Utils.findRequiredView(source, R.id.ll_block_list_empty, "field 'mLlBlockListEmpty'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mCustomBlockListTitle = Utils.findRequiredViewAsType(source, R.id.customBlockListTitle, "field 'mCustomBlockListTitle'", CustomTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockListActivity target = this.target;
    // Reached only when unbind has already been called, since the line below is what sets target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBlockList = null;
    target.mLlBlockListEmpty = null;
    target.mRefreshLayout = null;
    target.mCustomBlockListTitle = null;
  }
}
