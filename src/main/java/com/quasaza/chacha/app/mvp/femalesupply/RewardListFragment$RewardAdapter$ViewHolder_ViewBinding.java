/*
 * Assigns the day and amount text views of a reward record row holder from its inflated row, and
 * releases both on unbind. Each lookup checks the view's type and fails with a message naming the
 * field if the id is missing.
 */
package com.quasaza.chacha.app.mvp.femalesupply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class RewardListFragment$RewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardListFragment.RewardAdapter.ViewHolder target;

  public RewardListFragment$RewardAdapter$ViewHolder_ViewBinding(
      RewardListFragment.RewardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_record_day = Utils.findRequiredViewAsType(source, R.id.tv_record_day, "field 'tv_record_day'", TextView.class);
    target.tv_record_amount = Utils.findRequiredViewAsType(source, R.id.tv_record_amount, "field 'tv_record_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardListFragment.RewardAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_record_day = null;
    target.tv_record_amount = null;
  }
}
