/*
 * Fills the annotated view fields of a TwoPMatchAnimView from a source view and clears them again.
 * Each lookup is by id through a required-view helper, whose message text names the field to
 * report if the view is missing or has the wrong type. The two user rows are fetched as plain View
 * and the rest as their declared types. unbind may run only once per instance.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TwoPMatchAnimView_ViewBinding implements Unbinder {
  private TwoPMatchAnimView target;

  /**
   * Writes straight into target's fields, so those fields must stay non-private and in this
   * package.
   */
  public TwoPMatchAnimView_ViewBinding(TwoPMatchAnimView target, View source) {
    this.target = target;

    target.mIvMatchLeft = Utils.findRequiredViewAsType(source, R.id.iv_match_left, "field 'mIvMatchLeft'", CircleImageView.class);
    target.mIvMatchRight = Utils.findRequiredViewAsType(source, R.id.iv_match_right, "field 'mIvMatchRight'", CircleImageView.class);
    target.mAnimLeftView = Utils.findRequiredViewAsType(source, R.id.anim_left_view, "field 'mAnimLeftView'", RelativeLayout.class);
    target.mAnimRightView = Utils.findRequiredViewAsType(source, R.id.anim_right_view, "field 'mAnimRightView'", RelativeLayout.class);
    target.mTvUserDescriptionLeft = Utils.findRequiredViewAsType(source, R.id.tv_user_description_left, "field 'mTvUserDescriptionLeft'", TextView.class);
    target.mTvUserCountryLeft = Utils.findRequiredViewAsType(source, R.id.tv_user_country_left, "field 'mTvUserCountryLeft'", TextView.class);
    target.mTvUserDescriptionRight = Utils.findRequiredViewAsType(source, R.id.tv_user_description_right, "field 'mTvUserDescriptionRight'", TextView.class);
    target.mTvUserCountryRight = Utils.findRequiredViewAsType(source, R.id.tv_user_country_right, "field 'mTvUserCountryRight'", TextView.class);
    target.mRLUserLeft = Utils.findRequiredView(source, R.id.rl_user_left, "field 'mRLUserLeft'");
    target.mRLUserRight = Utils.findRequiredView(source, R.id.rl_user_right, "field 'mRLUserRight'");
  }

  /**
   * A second call finds target already null and throws IllegalStateException; clearing target
   * before the fields ties that check to the first call.
   */
  @Override
  public void unbind() {
    TwoPMatchAnimView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten bound fields are nulled; leftReveal, rightReveal and the rest of target's state
    // stay as they are.
    target.mIvMatchLeft = null;
    target.mIvMatchRight = null;
    target.mAnimLeftView = null;
    target.mAnimRightView = null;
    target.mTvUserDescriptionLeft = null;
    target.mTvUserCountryLeft = null;
    target.mTvUserDescriptionRight = null;
    target.mTvUserCountryRight = null;
    target.mRLUserLeft = null;
    target.mRLUserRight = null;
  }
}
