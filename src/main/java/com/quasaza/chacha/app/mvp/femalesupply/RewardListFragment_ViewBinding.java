/*
 * Sets RewardListFragment's recycler view field from the fragment's root view and clears it on
 * unbind. A missing or wrongly typed view fails at bind time, and a second unbind throws.
 */
package com.quasaza.chacha.app.mvp.femalesupply;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class RewardListFragment_ViewBinding implements Unbinder {
  private RewardListFragment target;

  public RewardListFragment_ViewBinding(RewardListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_get_free_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
