/*
 * Fills the five view fields of a RewardClaimAdapter row holder from an inflated row, and nulls
 * them on unbind. The two text fields are checked against TextView. The two connector lines and
 * the clickable node are taken as plain views.
 */
package com.quasaza.chacha.app.mvp.femalesupply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class RewardClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardClaimAdapter.ViewHolder target;

  public RewardClaimAdapter$ViewHolder_ViewBinding(RewardClaimAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.lineEnd = Utils.findRequiredView(source, R.id.v_line_end, "field 'lineEnd'");
    target.lineStart = Utils.findRequiredView(source, R.id.v_line_start, "field 'lineStart'");
    target.content = Utils.findRequiredView(source, R.id.ll_reward_node, "field 'content'");
  }

  @Override
  public void unbind() {
    RewardClaimAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; target is cleared before the fields, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBonus = null;
    target.tvPoints = null;
    target.lineEnd = null;
    target.lineStart = null;
    target.content = null;
  }
}
